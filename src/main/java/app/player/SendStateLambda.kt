/*
 * Emits the view model's current preview helper, wrapped in InitPreviewHelper, to
 * previewHelperFlow.
 */
package app.player

import preview.InitPreviewHelper

class SendStateLambda(val viewModel: PlayerViewModel) {
    suspend operator fun invoke() {
        viewModel.previewHelperFlow.emit(
            InitPreviewHelper(viewModel.tvPreviewHelper)
        )
    }
}
