/*
 * Requests the items similar to one book from the remote service on the IO dispatcher and hands
 * the untyped result back to the caller, who must cast it.
 */
package app.content

import app.data.remote.getListSimilarSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
internal class SaveChapterLambda(private val repository: ContentRepository, private val bookId: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return withContext(Dispatchers.IO) { getListSimilarSuspend(repository.rest, bookId) }
    }
}
