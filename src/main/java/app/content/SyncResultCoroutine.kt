/*
 * Runs RefreshCoroutine on local storage, then FetchScreenBlocksCoroutine with local storage and
 * the given profile, both on the default dispatcher, and returns the second call's value.
 */
package app.content

import app.model.Profile
import app.jalsalia.FetchScreenBlocksCoroutine
import app.jalsalia.RefreshCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncResultCoroutine(
    private val dataSource: SessionDataSource,
    private val result: Profile
) {

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        RefreshCoroutine(dataSource.localStorage).invoke()
    }
        .run {
            // RefreshCoroutine's value is ignored; run only makes this step start after the first
            // one has finished.
            withContext(Dispatchers.Default) {
                FetchScreenBlocksCoroutine(dataSource.localStorage, result).invoke()
            }
        }
}
