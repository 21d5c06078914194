/*
 * Handles selection of a TV row. For a streamed item, the previous update job is replaced with a
 * new one that looks up the current schedule slot. For an item with only metadata, the job is
 * cancelled and an error event is emitted that names the item. With neither present, nothing
 * changes and any running job keeps going.
 */
package app.home.blocks

import app.home.blocks.events.ErrorEvent
import app.startup.AppContextUtil
import tv.obteza.tv.R
import app.tv.ui.TvRowItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProgramSelectionCollector(
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(item: TvRowItem) {
        val stream = item.entry
        if (stream != null) {
            // Only the latest selection's schedule lookup survives. Moving quickly across rows
            // cancels each earlier lookup before it can emit.
            viewModel.updateJob?.cancel(null)
            viewModel.updateJob = viewModel.viewModelScope.launch {
                TimeSlotCollector(item, viewModel).invoke(this)
            }
        } else {
            val metadata = item.metadata
            if (metadata != null) {
                viewModel.updateJob?.cancel(null)
                // The message is built from the string resource, with the item's name as its
                // format argument.
                viewModel.events.emit(
                    ErrorEvent(
                        AppContextUtil.appContext().getString(
                            R.string.error_youtube_element_not_supported_yet,
                            metadata.name
                        )
                    )
                )
            }
        }
    }
}
