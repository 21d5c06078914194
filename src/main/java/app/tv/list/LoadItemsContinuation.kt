/*
 * Runs one load: takes the first value of the fetched flow, replaces items with it and publishes
 * the outcome on results, turning any throw into a failure.
 */
package app.tv.list

import kotlinx.coroutines.flow.first
import model.ListItem
import update.LoadFinishedEvent
import update.LoadStartedEvent

internal suspend fun <T : ListItem> ItemsOwner<T>.loadItems() {
    try {
        val flow = fetch()
        if (flow == null) {
            // Nothing to load yet: report it only until the first successful load
            if (!hasInProgressItems) {
                events.emit(LoadStartedEvent)
            }
            return
        }
        val result = flow.first()
        events.emit(LoadFinishedEvent)
        hasInProgressItems = true
        items.clear()
        // A null result clears items and is reported as an empty success.
        items.addAll(result ?: emptyList())
        results.emit(Result.success(result ?: emptyList()))
    } catch (e: Throwable) {
        results.emit(Result.failure(e))
    }
}
