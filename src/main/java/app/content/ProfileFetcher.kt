/*
 * Executes AuthCall with the store's rest field and the user id on the IO dispatcher, returning
 * its result.
 */
package app.content

import app.data.remote.AuthCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileFetcher(private val store: SessionRepository, private val userId: String) {
    suspend fun fetch()= withContext(Dispatchers.IO) { AuthCall(store.rest, userId).execute() }
}
