/*
 * Emits the item into the season view's shared click flow, suspending if the flow must wait.
 */
package app.focus

class ItemClickCollector(private val view: SeasonView, private val item: TvSeasonItem) {

    suspend fun collectClicks() {
        view.itemClickedFlow.emit(item)
    }
}
