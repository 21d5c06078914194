/*
 * Fetches channels with TvChannelsCall on localSource, then writes them into remoteSource's realm
 * through RealmBatchWriter. The write starts only after the fetch returns, so a failed fetch
 * writes nothing.
 */
package app.content

import app.data.remote.TvChannelsCall
import app.jalsalia.RealmBatchWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListSync(private val scheduleRepo: ScheduleRepository) {
    
    
    suspend fun sync() {
        val channels = withContext(Dispatchers.IO) { TvChannelsCall(scheduleRepo.localSource).execute() }
        withContext(Dispatchers.IO) { scheduleRepo.remoteSource.realm.write(RealmBatchWriter(channels, 1)) }
    }
}
