/*
 * Reports a finished watch event to the remote service through the repository's rest client,
 * running the call on the IO dispatcher.
 */
package app.content

import app.data.remote.eventWatchFinishSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveChapterDetailsLambda(
    private val repository: ContentRepository,
    private val bookId: Int,
    private val episodeId: Int,
    private val duration: Int,
    private val lastTime: Int,
    private val lastPosition: Int,
    private val videoId: Int,
    private val header: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // Every constructor value is passed through unchanged in this order, so this argument
            // order must match eventWatchFinishSuspend's parameter list, and any returned value is
            // dropped.
            eventWatchFinishSuspend(
                repository.rest,
                bookId,
                episodeId,
                duration,
                lastTime,
                lastPosition,
                videoId,
                header
            )
        }
    }
}
