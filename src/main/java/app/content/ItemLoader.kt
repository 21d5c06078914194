/*
 * Runs GetPackageByChannelTask on the IO dispatcher with the schedule repository's localSource and
 * the given channel id, and returns its result.
 */
package app.content

import app.data.remote.GetPackageByChannelTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemLoader(private val scheduleRepo: ScheduleRepository, private val channelId: Int) {
    
    
    suspend fun load() = withContext(Dispatchers.IO) { GetPackageByChannelTask(scheduleRepo.localSource, channelId).run() }
}
