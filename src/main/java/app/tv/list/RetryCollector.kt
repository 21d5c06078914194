/*
 * Tries to read a list of items, reports the outcome through the owner's updates flow and hasItems
 * flag, then passes a list to the FlushCollector callback, an empty one when nothing was read.
 */
package app.tv.list

import app.content3.I_2
import app.content3.g_2
import model.ListItem
import update.LoadFinishedEvent
import update.NoItemsEvent

class RetryCollector(private val owner: TvPurchaseViewModel, private val callback: FlushCollector) {
    suspend operator fun invoke() {
        try {
            // Always null.
            val source: g_2<*>? = null
            if (source == null) {
                owner.updates.emit(NoItemsEvent)
                callback(emptyList())
                return
            }
            // The result is cast to a nullable list; a null or empty list counts as no items, so
            // NoItemsEvent is emitted and hasItems is cleared.
            val items = I_2.l(source) as List<ListItem>?
            if (items != null && items.isNotEmpty()) {
                owner.updates.emit(LoadFinishedEvent)
                owner.hasItems = true
                owner.results.emit(Result.success(items))
            } else {
                owner.updates.emit(NoItemsEvent)
                owner.hasItems = false
            }
            callback(items ?: emptyList())
            return
        } catch (e: Throwable) {
            // A thrown error is reported as NoItemsEvent, and control falls through to give the
            // callback an empty list.
            owner.updates.emit(NoItemsEvent)
        }
        callback(emptyList())
    }
}
