/*
 * Emits an OpenEkEvent built from a clicked card and the view model's current selection; cards
 * without metadata are ignored.
 */
package app.content2

import app.content2.events.OpenEkEvent
import app.tv.card.CardItem

class NavigationEmitter(
    private val viewModel: ContentViewModel
) : suspend (CardItem) -> Unit {
    override suspend fun invoke(item: CardItem) {
        val card = item.metadata ?: return
        with(viewModel) {
            events.emit(
                OpenEkEvent(card.id, selectedItem, selectedTitle, card.widePosterUrl)
            )
        }
    }
}
