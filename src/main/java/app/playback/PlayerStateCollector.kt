package app.playback

import purchase.preview.PreviewPresenter

/** Обрабатывает событие плеера [UiEvent]: сохраняет помощника превью и показывает экран. */
class PlayerStateCollector(private val fragment: TvSeriesPlayerFragment<*>) {
    suspend operator fun invoke(event: UiEvent) {
        val helper = fragment.playerViewModel.tvPreviewHelper
        // The helper is stored on the fragment before the screen is shown.
        fragment.playerHolder = helper
        val activity = fragment.requireActivity()
        // The trailer layout has no preview screen, so there is nothing to show it on.
        val screen = fragment.previewScreen ?: return
        // Throws ClassCastException if the helper is not a PreviewPresenter.
        val presenter = helper as PreviewPresenter
        presenter.showScreen(activity, screen)

        // Package ids go through the fragment's launcher to the package screen, and the result is
        // ignored.
        presenter.onGoodsSelected = { packageId ->
            fragment.resultLauncher.launch(packageId)
        }
    }
}
