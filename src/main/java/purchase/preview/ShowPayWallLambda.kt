package purchase.preview

import android.view.View
import kotlinx.coroutines.CoroutineScope
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen

/** Shows the pay prompt when the preview is over (run on the main dispatcher) and reports it. */
class ShowPayWallLambda(private val presenter: PreviewPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (presenter.screen as TvPreviewScreen?)?.let {
            it.visibility = View.VISIBLE
            it.showPreviewContent()
        }
        presenter.state = ButtonsState.PAYWALL
        presenter.onStateChanged?.invoke(presenter.state)
    }
}
