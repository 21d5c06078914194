package purchase.preview

import android.view.View
import kotlinx.coroutines.CoroutineScope
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen

/** Shows the screen with the countdown (run on the main dispatcher) and reports the preview state. */
class ShowCountdownLambda(private val presenter: PreviewPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (presenter.screen as TvPreviewScreen?)?.visibility = View.VISIBLE
        presenter.state = ButtonsState.PREVIEW
        presenter.onStateChanged?.invoke(presenter.state)
    }
}
