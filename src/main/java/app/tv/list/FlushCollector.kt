/*
 * Switches to the IO dispatcher and runs LoadItemsContinuation for the same owner, suspending
 * until it returns.
 */
package app.tv.list

import model.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlushCollector(private val owner: TvPurchaseViewModel) {
    suspend operator fun invoke(items: List<ListItem>) {
        withContext(Dispatchers.IO) {
            LoadItemsContinuation(owner).invoke()
        }
    }
}
