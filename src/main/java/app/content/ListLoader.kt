/*
 * Calls loadTvStreams on the repository's remoteSource on the IO dispatcher and returns its
 * result.
 */
package app.content

import app.jalsalia.loadTvStreams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListLoader(private val repository: ScheduleRepository) {
    
    
    suspend fun load() = withContext(Dispatchers.IO) { repository.remoteSource.loadTvStreams() }
}
