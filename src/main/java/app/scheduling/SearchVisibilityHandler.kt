package app.scheduling

import android.view.View
import ui.action.EmptyState
import ui.action.Idle
import ui.action.NotFoundState
import ui.action.Refreshing
import ui.action.ResultsState
import ui.action.SearchState

/**
 * In the search layout (AboutScreenBinding) firstFrame is the about panel, secondFrame the search
 * panel, verticalGrid the result rows, progress the search spinner, firstText the empty-query text
 * and secondText the not-found text.
 */
class SearchVisibilityHandler(private val fragment: BrowseFragment) {

    fun handle(state: SearchState) {
        when (state) {
            // Idle clears the content text and shows the search panel with the alphabet grid
            // focused.
            Idle -> {
                with(fragment.binding) {
                    progress.visibility = View.GONE
                    firstFrame.visibility = View.GONE
                    fragment.showContentText(null)
                    secondFrame.visibility = View.VISIBLE
                    verticalGrid.visibility = View.VISIBLE
                    gridView.requestFocus()
                }
            }
            // Results hide the search panel and move focus into the result grid.
            ResultsState -> {
                with(fragment.binding) {
                    progress.visibility = View.GONE
                    secondFrame.visibility = View.GONE
                    firstFrame.visibility = View.VISIBLE
                    verticalGrid.visibility = View.VISIBLE
                    verticalGrid.requestFocus()
                }
            }
            // Empty, NotFound and Refreshing each show exactly one of the grid, progress and
            // message views. The search and about panels keep their previous visibility.
            EmptyState -> {
                with(fragment.binding) {
                    verticalGrid.visibility = View.GONE
                    progress.visibility = View.GONE
                    secondText.visibility = View.GONE
                    firstText.visibility = View.VISIBLE
                }
            }
            NotFoundState -> {
                with(fragment.binding) {
                    verticalGrid.visibility = View.GONE
                    progress.visibility = View.GONE
                    secondText.visibility = View.VISIBLE
                    firstText.visibility = View.GONE
                }
            }
            Refreshing -> {
                with(fragment.binding) {
                    verticalGrid.visibility = View.GONE
                    secondText.visibility = View.GONE
                    firstText.visibility = View.GONE
                    progress.visibility = View.VISIBLE
                }
            }
        }
    }
}
