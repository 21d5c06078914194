/*
 * Emits the owner's accumulated items as a success when there are any; otherwise runs
 * RetryCollector on the IO dispatcher with a FlushCollector as its callback.
 */
package app.tv.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DrainCollector(private val owner: TvPurchaseViewModel) {
    suspend operator fun invoke() {
        if (owner.accumulated.isNotEmpty()) {
            owner.results.emit(Result.success(owner.accumulated))
        } else {
            val callback = FlushCollector(owner)
            withContext(Dispatchers.IO) {
                RetryCollector(owner, callback).invoke()
            }
        }
    }
}
