/*
 * Holds the two sources that the schedule and channel helpers reach into, and offers suspend entry
 * points that build a fresh helper for each call. formatDayStart produces the date strings those
 * helpers send, so every schedule request carries the start of a day rather than the caller's
 * exact time.
 */
package app.content

import android.content.Context
import app.data.remote.RetrofitLoader
import app.jalsalia.TvLocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ScheduleRepository(context: Context, val localSource: RetrofitLoader, val remoteSource: TvLocalStorage) {
    
    // Local midnight of the given day, formatted in GMT
    fun formatDayStart(date: Date) = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time?.let {
        // Example: in a zone at GMT+3, local midnight prints as 21:00 of the previous day, because
        // the day is cut in the device zone but formatted in GMT.
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).run {
            timeZone = TimeZone.getTimeZone("GMT")
            format(it)
        }
    }.orEmpty()
    
    /**
     * The end date is always null here, so the request carries only the start day.
     */
    suspend fun fetchSchedule(channelId: Int, startDate: Date) = withContext(Dispatchers.IO) {
        ScheduleFetcher(this@ScheduleRepository, channelId, startDate, null).fetch()
    }
    
    /**
     * ItemLoader runs GetPackageByChannelTask with localSource and this channel id.
     */
    suspend fun loadChannel(channelId: Int) = withContext(Dispatchers.IO) {
        ItemLoader(this@ScheduleRepository, channelId).load()
    }

    /** The stored TV channels. */
    suspend fun loadPreviews() = ListLoader(this).load()

    /** Fetches the TV channels and replaces the stored ones with them. */
    suspend fun loadSources() = ListSync(this).sync()
}
