/*
 * Passes a non-null selection to the view model; a null selection is ignored.
 */
package app.scheduling

import selection.SelectionState

internal suspend fun ResultCollector(collector: SelectionState, viewModel: SearchViewModel) {
    val result = collector.selected
    if (result != null) {
        viewModel.selectResult(result)
    }
}
