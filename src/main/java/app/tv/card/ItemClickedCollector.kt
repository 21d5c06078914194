/*
 * Publishes a clicked card item to the click flow, which may suspend.
 */
package app.tv.card

suspend fun ItemClickedCollector(view: ItemCardView, item: CardItem) {
    view.itemClickedFlow.emit(item)
}
