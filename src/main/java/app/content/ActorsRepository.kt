package app.content

import app.data.remote.RetrofitBillingLoader
import app.jalsalia.ActorsLocalStorage

class ActorsRepository(val billingLoader: RetrofitBillingLoader, val localStorage: ActorsLocalStorage) {
    /**
     * The content's actors as the server lists them, fetched on the IO dispatcher.
     */
    suspend fun fetchActors(id: Int) = ItemFetcher(this, id).fetch()
}
