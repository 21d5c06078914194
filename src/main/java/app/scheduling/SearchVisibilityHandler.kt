package app.scheduling

import android.view.View
import ui.action.EmptyState
import ui.action.Idle
import ui.action.NotFoundState
import ui.action.Refreshing
import ui.action.ResultsState
import ui.action.SearchViewState
import ui.binding2.FragmentSearchBinding

class SearchVisibilityHandler(private val fragment: BrowseFragment) {

    fun handle(state: SearchViewState) {
        when (state) {
            // Idle clears the content text and shows the search panel with the alphabet grid
            // focused.
            Idle -> {
                with(fragment.binding as FragmentSearchBinding) {
                    pbSearchLoading.visibility = View.GONE
                    flAbout.visibility = View.GONE
                    fragment.showContentText(null)
                    flSearch.visibility = View.VISIBLE
                    searchGridView.visibility = View.VISIBLE
                    gridView.requestFocus()
                }
            }
            // Results hide the search panel and move focus into the result grid.
            ResultsState -> {
                with(fragment.binding as FragmentSearchBinding) {
                    pbSearchLoading.visibility = View.GONE
                    flSearch.visibility = View.GONE
                    flAbout.visibility = View.VISIBLE
                    searchGridView.visibility = View.VISIBLE
                    searchGridView.requestFocus()
                }
            }
            // Empty, NotFound and Refreshing each show exactly one of the grid, progress and
            // message views. flSearch and flAbout keep their previous visibility.
            EmptyState -> {
                with(fragment.binding as FragmentSearchBinding) {
                    searchGridView.visibility = View.GONE
                    pbSearchLoading.visibility = View.GONE
                    tvNotFound.visibility = View.GONE
                    tvBaseEmpty.visibility = View.VISIBLE
                }
            }
            NotFoundState -> {
                with(fragment.binding as FragmentSearchBinding) {
                    searchGridView.visibility = View.GONE
                    pbSearchLoading.visibility = View.GONE
                    tvNotFound.visibility = View.VISIBLE
                    tvBaseEmpty.visibility = View.GONE
                }
            }
            Refreshing -> {
                with(fragment.binding as FragmentSearchBinding) {
                    searchGridView.visibility = View.GONE
                    tvNotFound.visibility = View.GONE
                    tvBaseEmpty.visibility = View.GONE
                    pbSearchLoading.visibility = View.VISIBLE
                }
            }
        }
    }
}
