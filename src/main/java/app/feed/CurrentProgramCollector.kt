/*
 * Finds the program airing now on a channel and emits it, or null if none matches, for the about
 * panel. It fetches the schedule for the current date and tests each non-null entry against the
 * present instant.
 */
package app.feed

import app.model.TvSchedule
import app.navigation.UpdateAboutContentTv
import app.tv.ui.TvRowItem
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class CurrentProgramCollector(private val channelItem: TvRowItem, private val viewModel: ContentFeedViewModel) {
    suspend fun collect() {
        try {
            val response: List<TvSchedule?> = viewModel.tvRepository.fetchSchedule(channelItem.entry.id, Date())
            // The program airing right now, compared in GMT
            val current = response.firstOrNull { w ->
                if (w == null) {
                    false
                } else {
                    // Epoch milliseconds do not depend on the time zone, so now equals
                    // System.currentTimeMillis().
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    calendar.timeInMillis = System.currentTimeMillis()
                    val now = calendar.timeInMillis
                    // The interval is half-open: with a program from 10:00 to 11:00, a check at
                    // exactly 11:00 skips it and takes the next one.
                    w.tvAirDateStart.time <= now && now < w.tvAirDateEnd.time
                }
            }
            viewModel.requests.emit(UpdateAboutContentTv(channelItem.entry, current))
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(viewModel.tag, "tvTvHorizontalSelectedFlow: error", e)
        }
    }
}
