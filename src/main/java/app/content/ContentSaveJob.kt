/*
 * Runs an alphabet request for the query on the IO dispatcher and returns what execute yields.
 */
package app.content

import app.data.remote.GetAlphabetCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentSaveJob(private val contentStore: ContentStore, private val query: String) {
    suspend fun run() = withContext(Dispatchers.IO) {
        GetAlphabetCall(contentStore.rest, query).execute()
    }
}
