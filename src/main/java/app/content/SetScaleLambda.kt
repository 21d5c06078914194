/*
 * Updates the stored downloaded release for one book with a new scale and timestamp, running
 * updateDownloadedRelease against the owner's local storage on the IO dispatcher.
 */
package app.content

import app.jalsalia.updateDownloadedRelease
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetScaleLambda(
    private val owner: ContentFacade,
    private val bookId: Int,
    private val scale: Float,
    private val timestamp: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            owner.localStorage.updateDownloadedRelease(bookId, scale, timestamp)
        }
    }
}
