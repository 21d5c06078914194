package app.content

import app.data.remote.RetrofitSyncLoader
import app.jalsalia.SearchLocalStorage

/**
 * localStorage is a constructor parameter only; just rest is kept as a property.
 */
class ContentStore(val rest: RetrofitSyncLoader, localStorage: SearchLocalStorage) {
    /** The server's hints for the query. */
    suspend fun search(query: String) = ContentRemoveJob(this, query).run()

    /** The server's suggestions (alphabet) for the query. */
    suspend fun getSuggestions(query: String) = ContentSaveJob(this, query).run()
}
