/*
 * Emits an event that opens the selected collection, using the id and title from its metadata.
 */
package app.home.blocks

import app.collection.CollectionItemModel
import app.home.blocks.events.OpenCollectionEvent

/**
 * Эмтиттер селекта
 */
class ItemSelectEmitter(
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(item: CollectionItemModel) {
        viewModel.events.emit(
            OpenCollectionEvent(item.metadata.id, item.metadata.title)
        )
    }
}
