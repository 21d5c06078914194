package app.content

import app.data.remote.CollectionListCall
import app.data.remote.RecBlockRepository
import app.jalsalia.LoadRecBlocksCoroutine
import app.jalsalia.RecBlockLocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteStore(
    val rest: RecBlockRepository,
    val localStorage: RecBlockLocalStorage,
) {
    /**
     * The stored rec blocks of the tab key, read on the IO dispatcher; none stored gives an empty
     * list.
     */
    suspend fun readValue(key: String) = withContext(Dispatchers.IO) {
        LoadRecBlocksCoroutine(localStorage, key)
    }

    /** A page of the collection's items from the server, after the cursor's page. */
    suspend fun recBlock(collectionId: Int, cursor: String?) = withContext(Dispatchers.IO) {
        CollectionListCall(rest, collectionId, cursor)()
    }

}
