/*
 * Handles list events for a host fragment. Items are bound through fragmentFactoryLazy, and the
 * first HorizontalGridView found in that view tree then gets a key forwarder. Prev and next events
 * toggle the matching buttons on the object held by lifecycleLazy.
 */
package app.callbacks

import androidx.core.view.allViews
import androidx.leanback.widget.HorizontalGridView
import listevents.ItemsEvent
import listevents.ListEvent
import listevents.NextButtonEvent
import listevents.PrevButtonEvent

class TvButtonStateCollector(
    private val host: InjectableEpisodeFragment,
) {
    suspend fun collect(event: ListEvent) {
        when (event) {
            is ItemsEvent -> {
                host.fragmentFactoryLazy.value.bindContent(event.items)
                val horizontalListView = host.fragmentFactoryLazy.value
                // allViews yields the view itself and all of its descendants, so the root view is
                // also checked against the predicate.
                val gridView = horizontalListView.allViews
                val predicate: (Any?) -> Boolean = { it is HorizontalGridView }
                val pruneMap = gridView.filter(predicate)
                // If no grid view is found, no key listener is installed.
                val targetView = pruneMap.firstOrNull() as HorizontalGridView?
                targetView?.setOnUnhandledKeyListener(UnhandledKeyForwarder(targetView))
            }

            is PrevButtonEvent -> {
                val prevButton = host.lifecycleLazy.value
                prevButton.setHasPrevButton(event.hasPrev)
            }

            is NextButtonEvent -> {
                val nextButton = host.lifecycleLazy.value
                nextButton.setHasNextButton(event.hasNext)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
