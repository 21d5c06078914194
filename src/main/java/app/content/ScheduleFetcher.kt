/*
 * Requests one channel's schedule on the IO dispatcher through GetTvScheduleCall, sending both
 * dates as strings built by the repository's formatDayStart.
 */
package app.content

import app.data.remote.GetTvScheduleCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class ScheduleFetcher(private val repository: ScheduleRepository, private val channelId: Int, private val startDate: Date, private val endDate: Date?) {
    /**
     * A null end date is passed on as null rather than formatted.
     */
    suspend fun fetch()= withContext(Dispatchers.IO) { GetTvScheduleCall(repository.localSource, channelId, repository.formatDayStart(startDate), endDate?.let(repository::formatDayStart)).run() }
}
