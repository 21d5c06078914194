/*
 * Emits an open event that pairs the continue item's content id and wide poster with the about
 * data, names and block title that the view model holds at the moment of emitting.
 */
package app.home.blocks

import continuewatching.ContinueItem
import app.home.blocks.events.OpenEkEvent

class SelectedFlowEmitter(
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(item: ContinueItem) {
        val metadata = item.metadata
        viewModel.events.emit(
            OpenEkEvent(
                metadata.contentId,
                viewModel.aboutData,
                viewModel.contentNames,
                metadata.widePosterUrl,
                viewModel.blockTitle
            )
        )
    }
}
