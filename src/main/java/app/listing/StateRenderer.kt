/*
 * Drives a CardsFragment's views from UpdateItem states, choosing which of the progress view, list
 * and empty text is shown. Every branch except ContextReadyEvent stops the swipe-refresh
 * indicator. UpdateItems also hands the new items to the adapter.
 */
package app.listing

import android.view.View
import app.tv.billing.CardsFragment
import update.ContextReadyEvent
import update.LoadFinishedEvent
import update.LoadStartedEvent
import update.LoadingEvent
import update.UpdateItem
import update.UpdateItems

/**
 * Renders [UpdateItem] states to the UI.
 */
class StateRenderer(
    private val presenter: CardsFragment
) {
    suspend fun render(item: UpdateItem) {
        when (item) {
            LoadingEvent -> {
                presenter.swipeRefreshLayout?.isRefreshing = false
                // emptyText may hold null and is skipped in that case, while progress is assumed
                // to be present.
                presenter.emptyText.value?.visibility = View.GONE
                presenter.recyclerView.visibility = View.GONE
                presenter.progress.value.visibility = View.VISIBLE
            }
            LoadStartedEvent -> {
                presenter.swipeRefreshLayout?.isRefreshing = false
                presenter.isInjected = false
                presenter.progress.value.visibility = View.GONE
                presenter.recyclerView.visibility = View.GONE
                presenter.emptyText.value?.visibility = View.VISIBLE
            }
            LoadFinishedEvent -> {
                presenter.swipeRefreshLayout?.isRefreshing = false
                // The views change only when the list is not yet visible, so a repeated finish
                // event leaves the current layout as it is.
                if (presenter.recyclerView.visibility != View.VISIBLE) {
                    presenter.emptyText.value?.visibility = View.GONE
                    presenter.progress.value.visibility = View.GONE
                    presenter.recyclerView.visibility = View.VISIBLE
                }
            }
            is UpdateItems -> {
                val items = item.items
                presenter.swipeRefreshLayout?.isRefreshing = false
                presenter.isInjected = false
                presenter.adapter?.setItems(items)
                // Focus moves to the grid only when nothing in the view holds it, which includes a
                // null view, so the user's current focus is kept.
                if (presenter.view?.findFocus() == null) presenter.verticalGridView.requestFocus()
            }
            is ContextReadyEvent -> presenter.isContextReady = true
        }
    }
}
