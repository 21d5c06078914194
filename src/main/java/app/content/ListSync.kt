package app.content

import app.data.remote.TvChannelsCall
import app.jalsalia.SaveRecBlocksSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListSync(private val scheduleRepo: ScheduleRepository) {
    
    
    suspend fun sync() {
        val channels = withContext(Dispatchers.IO, TvChannelsCall(scheduleRepo.localSource))
        // Saves the fetched channels, so it must run only after the fetch completes.
        withContext(Dispatchers.IO, SaveRecBlocksSuspend(scheduleRepo.remoteSource, channels))
    }
}
