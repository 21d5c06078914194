/*
 * Invokes ActorsSummaryCall with the source's billingLoader and the item id on the IO dispatcher,
 * returning what the call yields.
 */
package app.content

import app.data.remote.ActorsSummaryCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemFetcher(private val source: ActorsRepository, private val itemId: Int) {
    suspend fun fetch()= withContext(Dispatchers.IO) { ActorsSummaryCall(source.billingLoader, itemId)() }
}
