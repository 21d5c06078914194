/*
 * Adds the content to the server's watch-later list when add is true and removes it otherwise,
 * running the network call on the IO dispatcher.
 */
package app.content

import app.data.remote.addWatchLaterSuspend
import app.data.remote.remWatchLaterSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheSyncJob(
    private val add: Boolean,
    private val contentRepository: ContentRepository,
    private val contentId: Int
) {
    /**
     * Suspends until the call finishes, and an exception from the call reaches the caller.
     */
    suspend fun run() {
        if (add) {
            val rest = contentRepository.rest
            withContext(Dispatchers.IO) {
                addWatchLaterSuspend(rest, contentId)
            }
        } else {
            val rest = contentRepository.rest
            withContext(Dispatchers.IO) {
                remWatchLaterSuspend(rest, contentId)
            }
        }
    }
}
