package app.content

import app.data.remote.RecBlockRepository
import app.jalsalia.RecBlockLocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteStore(
    val rest: RecBlockRepository,
    val localStorage: RecBlockLocalStorage,
) {
    /**
     * Runs the read on the IO dispatcher, off the calling coroutine's thread.
     */
    suspend fun readValue(key: String) = withContext(Dispatchers.IO) {
        ReadValueSuspend(this@RemoteStore, key)
    }

}
