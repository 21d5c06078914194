/*
 * Finds the schedule entry airing now for a selected channel and emits it, together with the
 * channel, as a playback-ready event.
 */
package app.tv.home

import app.tv.ui.TvRowItem
import ui.data.PlaybackReady
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ScheduleItemSelector(
    val viewModel: HomeViewModel,
    val channel: TvRowItem
) {
    suspend fun select() {
        val schedule = viewModel.tvRepository.fetchSchedule(channel.entry.id, Date())

        // First schedule entry that is on air right now
        val current = schedule.firstOrNull {
            if (it == null) {
                return@firstOrNull false
            }
            val start = it.tvAirDateStart.time
            val end = it.tvAirDateEnd.time
            // timeInMillis is epoch milliseconds, so the GMT zone does not change the compared
            // instant.
            val now = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                .apply { timeInMillis = System.currentTimeMillis() }.timeInMillis
            // The interval is half-open, so an entry ending exactly now is skipped; if nothing
            // matches, current is null and is still emitted.
            start <= now && now < end
        }
        viewModel.eventsChannel.emit(PlaybackReady(channel.entry, current))
    }
}
