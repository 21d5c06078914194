/*
 * Sends loaded items to the owner's results flow, either directly or merged into the accumulated
 * list; with no items it returns without emitting.
 */
package app.tv.list

import model.ListItem
import s9.o_2

class ScopeAccumulator(private val owner: TvPurchaseViewModel) {
    suspend operator fun invoke() {
        try {
            // Always null.
            val items: List<ListItem>? = null
            if (items != null) {
                o_2.N0(items)
            }
            if (items == null) {
                return
            }
            // Always null.
            val next: Any? = null
            if (next != null) {
                owner.results.emit(Result.success(items))
            } else {
                // Appends the items, then emits a copy of the whole accumulated list, so later
                // appends don't change what collectors received.
                owner.accumulated.addAll(items)
                owner.results.emit(Result.success(owner.accumulated.toList()))
            }
        } catch (e: Throwable) {
            // Errors are emitted as a failed result instead of propagating.
            owner.results.emit(Result.failure(e))
        }
    }
}
