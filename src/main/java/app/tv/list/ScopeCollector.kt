/*
 * Turns a load result into events on the owner's updates flow: a failure becomes FlaggedEvent or
 * LoadStartedEvent, and a success becomes LoadStartedEvent when empty or LoadFinishedEvent
 * followed by UpdateItems.
 */
package app.tv.list

import errors.FlaggedException
import model.ListItem
import s9.o_2
import update.FlaggedEvent
import update.LoadFinishedEvent
import update.LoadStartedEvent
import update.UpdateItems

class ScopeCollector(private val owner: TvPurchaseViewModel) {
    suspend operator fun invoke(result: Result<List<ListItem>?>) {
        if (result.isFailure) {
            if (result.exceptionOrNull() is FlaggedException) {
                owner.updates.emit(FlaggedEvent())
            } else {
                owner.updates.emit(LoadStartedEvent)
            }
            return
        }
        val loaded = result.getOrNull()
        if (loaded != null && loaded.isNotEmpty()) {
            // Only a non-empty list is checked here; a null from o_2.M0 counts as not flagged, and
            // a flagged one adds FlaggedEvent before the events below.
            if (o_2.M0(loaded)?.isFlagged() == true) {
                owner.updates.emit(FlaggedEvent())
            }
        }

        // A null success value is treated as an empty list, so it leads to LoadStartedEvent.
        val items = result.getOrNull() ?: emptyList()

        if (items.isEmpty()) {
            owner.updates.emit(LoadStartedEvent)
        } else {
            owner.updates.emit(LoadFinishedEvent)
            owner.updates.emit(UpdateItems(items = items))
        }
    }
}
