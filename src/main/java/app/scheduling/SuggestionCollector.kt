/*
 * Turns a non-null selection into an OpenItemEvent carrying its id and title plus the view model's
 * current category and subcategory.
 */
package app.scheduling

import events.OpenItemEvent
import selection.SelectionState

internal suspend fun SuggestionCollector(collector: SelectionState, viewModel: SearchViewModel) {
    val result = collector.selected
    if (result != null) {
        viewModel.navigationEvents.emit(
            OpenItemEvent(result.id, viewModel.category, viewModel.subcategory, result.title)
        )
    }
}
