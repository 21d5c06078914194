/*
 * Joins local and remote data: the stored book record supplies the image url that goes with the
 * remote season-episode request.
 */
package app.content

import app.data.remote.getSeasonEpisodesSuspend
import app.jalsalia.EkInfoLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the book locally, then requests the chapter with the book's poster url
internal class LoadChapterLambda(
    private val repository: ContentRepository,
    private val bookId: Int,
    private val chapterIndex: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Both steps run one after the other on the IO dispatcher, and the local load must finish
        // first because its posterUrl is an argument to the remote call.
        val ekInfo = withContext(Dispatchers.IO) { EkInfoLoader(repository.localStorage, bookId).load() }
        val imageUrl = ekInfo.posterUrl
        return withContext(Dispatchers.IO) {
            getSeasonEpisodesSuspend(repository.rest, bookId, chapterIndex, imageUrl)
        }
    }
}
