/*
 * Turns a chosen card into a navigation event. Metadata wins and opens the entry with the tab's
 * about data, names and title. Otherwise the card's collection is opened, and a card with neither
 * emits nothing.
 */
package app.home.blocks

import app.tv.card.CardItem
import app.home.blocks.events.OpenEkEvent
import app.home.blocks.events.OpenCollectionEvent

suspend fun HomeBlocksViewModel.onSelectionState(selected: CardItem) {
    val metadata = selected.metadata
    if (metadata != null) {
        val event = OpenEkEvent(
            metadata.id,
            aboutData,
            contentNames,
            metadata.posterUrl,
            blockTitle
        )
        events.emit(event)
        return
    }
    
    val collection = selected.collection ?: return
    events.emit(OpenCollectionEvent(collection.id, collection.name))
}
