package app.player

import purchase.preview.PreviewPresenter
import preview.InitPreviewHelper

class StateCollector(private val fragment: PlayerFragment) {

    suspend operator fun invoke(helper: InitPreviewHelper) {
        val presenter = helper.tvPreviewHelper
        // streamPresenter is assigned before the screen is shown.
        fragment.streamPresenter = presenter
        val activity = fragment.requireActivity()
        val previewView = fragment.lazyContent.value
        val tvPresenter = presenter as PreviewPresenter
        tvPresenter.showScreen(activity, previewView)
        // The goods-selected callback is attached only after the screen is shown; it opens the
        // package screen for the package id.
        tvPresenter.onGoodsSelected = { fragment.resultLauncher.launch(it) }
    }
}
