package app.player

import purchase.preview.PreviewComposeView
import purchase.preview.TvPreviewPresenter
import preview.InitPreviewHelper

class StateCollector(private val fragment: PlayerFragment) {

    suspend operator fun invoke(helper: InitPreviewHelper) {
        val presenter = helper.tvPreviewHelper
        // playerModule is assigned before the screen is shown.
        fragment.playerModule = presenter
        val activity = fragment.requireActivity()
        val previewView = fragment.lazyContent.value as PreviewComposeView
        val tvPresenter = presenter as TvPreviewPresenter
        tvPresenter.showScreen(activity, previewView)
        // The goods-selected callback is attached only after the screen is shown.
        tvPresenter.onGoodsSelected = PlayerFragmentAction(fragment, 0)
    }
}
