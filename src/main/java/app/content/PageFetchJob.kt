/*
 * Sends a watch-starting event with the payload and the content and episode ids on the IO
 * dispatcher. Because it is a suspend (CoroutineScope) -> Unit, it can be passed wherever such a
 * block is expected.
 */
package app.content

import app.data.remote.EventWatchStartingCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageFetchJob(
    private val contentRepository: ContentRepository,
    private val contentId: Int,
    private val episodeId: Int,
    private val payload: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rest = contentRepository.rest
        withContext(Dispatchers.IO) {
            EventWatchStartingCall(rest, payload, contentId, episodeId)()
        }
    }
}
