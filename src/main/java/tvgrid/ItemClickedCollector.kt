/*
 * Calling the collector emits its stored card item into the owner view's click flow.
 */
package tvgrid

import app.tv.card.CardItem

internal class ItemClickedCollector(private val owner: TvListView,
                                    private val item: CardItem
) {
    suspend operator fun invoke() {
        owner.itemClickedFlow.emit(item)
    }
}
