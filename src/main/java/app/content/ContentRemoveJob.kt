/*
 * Runs a search-hint request for the query on the IO dispatcher and returns what execute yields.
 */
package app.content

import app.data.remote.SearchHintCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentRemoveJob(private val contentStore: ContentStore, private val query: String) {
    suspend fun run() = withContext(Dispatchers.IO) {
        SearchHintCall(contentStore.rest, query).execute()
    }
}
