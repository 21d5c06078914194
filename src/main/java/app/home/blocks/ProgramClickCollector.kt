/*
 * Handles a click on a TV row. An item with a stream entry runs the click flow in a new view-model
 * coroutine. An item with only metadata opens it as a collection. An item with neither does
 * nothing.
 */
package app.home.blocks

import app.home.blocks.events.OpenCollectionEvent
import kotlinx.coroutines.launch
import app.tv.ui.TvRowItem
import androidx.lifecycle.viewModelScope

class ProgramClickCollector(
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(item: TvRowItem) {
        val stream = item.entry
        if (stream != null) {
            // запустили всё остальное в viewModelScope
            viewModel.pendingJob?.cancel(null)
            viewModel.pendingJob = viewModel.viewModelScope.launch {
                ClickedFlowCollector(item, viewModel).invoke(this)
            }
        } else {
            val metadata = item.metadata
            if (metadata != null) {
                viewModel.events.emit(
                    OpenCollectionEvent(
                        id = metadata.id,
                        title = metadata.name
                    )
                )
            }
        }
    }
}
