/*
 * Returns the result of HasCurrentProfileCoroutine for the data source's local storage, evaluated
 * on the default dispatcher.
 */
package app.content

import app.jalsalia.HasCurrentProfileCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalStorageReset(
    private val dataSource: SessionDataSource
) {

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        HasCurrentProfileCoroutine(dataSource.localStorage)
    }
}
