/*
 * Suspends until the view's itemClickedFlow accepts the clicked item.
 */
package tvmenu

internal suspend fun ItemClickedCollector(view : TvMenuItemView, item : TvMenuItem) {
    view.itemClickedFlow.emit(item)
}
