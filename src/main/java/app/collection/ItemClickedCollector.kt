/*
 * Suspends until the given item is emitted into the view's click flow.
 */
package app.collection

suspend fun CollectionItemView.emitClicked(item: CollectionItemModel) {
    this.itemClickedFlow.emit(item)
}
