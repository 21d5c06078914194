/*
 * Returns whatever GetCurrentProfileCoroutine yields for the local storage, evaluated on the
 * default dispatcher; SessionDataSource.clearLocal and load both return this value.
 */
package app.content

import app.jalsalia.GetCurrentProfileCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalDataClearCoroutine(
    private val dataSource: SessionDataSource
) {

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        GetCurrentProfileCoroutine(dataSource.localStorage)
    }

}
