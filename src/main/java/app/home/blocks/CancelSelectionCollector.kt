/*
 * Stops any running update job kept on the view model, then emits a content-info event carrying
 * the collection item's metadata.
 */
package app.home.blocks

import app.collection.CollectionItemModel
import app.home.blocks.events.ContentInfoEvent

class CancelSelectionCollector(
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(item: CollectionItemModel) {
        viewModel.updateJob?.cancel(null)
        viewModel.events.emit(ContentInfoEvent(item.metadata))
    }
}
