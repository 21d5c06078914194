/*
 * Emits its item to the view's click flow, which may suspend.
 */
package continuewatching

class ItemClickedCollector(private val view: ContinueWatchingView, private val item: ContinueItem) {

    suspend fun run() {
        view.itemClickedFlow.emit(item)
    }

}
