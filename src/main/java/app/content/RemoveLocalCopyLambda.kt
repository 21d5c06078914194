/*
 * Runs DeleteDownloadedEpisodeCoroutine against the owner's local storage for one book id, on the
 * IO dispatcher, and returns nothing to the caller.
 */
package app.content

import app.jalsalia.DeleteDownloadedEpisodeCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//
//delete episode data
//
internal class RemoveLocalCopyLambda(private val owner: ContentFacade, private val bookId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            DeleteDownloadedEpisodeCoroutine(owner.localStorage, bookId)
        }
    }
}
