package app.playback

import app.player.event.PlayerStateEvent
import purchase.preview.PreviewPresenter

/** Обрабатывает событие плеера [PlayerStateEvent]: сохраняет помощника превью и показывает экран. */
class PlayerStateCollector(private val fragment: TvSeriesPlayerFragment<*>) {
    suspend operator fun invoke(event: PlayerStateEvent) {
        val helper = event.helper
        // The helper is stored on the fragment before the screen is shown.
        fragment.playerHolder = helper
        val activity = fragment.requireActivity()
        val screen = fragment.previewScreen
        // Throws ClassCastException if the helper is not a PreviewPresenter.
        val presenter = helper as PreviewPresenter
        presenter.showScreen(activity, screen)

        // Purchase intents go through the fragment's launcher, and the result is ignored.
        presenter.onGoodsSelected = { intent ->
            fragment.resultLauncher.launch(intent)
        }
    }
}
