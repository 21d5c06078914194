/*
 * Sends a book's title, size and optional timestamp to the remote service by building a
 * SetReleaseSizeCall and executing it on the IO dispatcher.
 */
package app.content

import app.data.remote.SetReleaseSizeCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveDownloadLambda(
    private val owner: ContentFacade,
    private val bookId: Int,
    private val title: String,
    private val size: Long,
    private val timestamp: Long?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // A null timestamp is forwarded as is, and the value returned by execute is discarded.
            SetReleaseSizeCall(owner.rest, bookId, title, size, timestamp).execute()
        }
    }
}
