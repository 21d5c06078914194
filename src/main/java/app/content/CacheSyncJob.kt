package app.content

import app.data.remote.AddWatchLaterSuspend
import app.data.remote.RemWatchLaterSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheSyncJob(
    private val add: Boolean,
    private val contentRepository: ContentRepository,
    private val contentId: Int
) {
    suspend fun run() {
        // True adds the content to watch later and false removes it; both calls run on the IO
        // dispatcher.
        if (add) {
            val rest = contentRepository.rest
            withContext(Dispatchers.IO) {
                AddWatchLaterSuspend(rest, contentId).run()
            }
        } else {
            val rest = contentRepository.rest
            withContext(Dispatchers.IO) {
                RemWatchLaterSuspend(rest, contentId).run()
            }
        }
    }
}
