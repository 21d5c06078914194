/*
 * Finds the schedule entry of a TV row item that is airing now and emits it, through the owner's
 * events, for the about-content view. The schedule is fetched for the current date, and the first
 * matching non-null entry wins.
 */
package app.scheduling

import app.model.TvSchedule
import app.tv.ui.TvRowItem
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import ui.action.UpdateAboutContentTv

class CurrentPeriodCollector(
    private val owner: SearchViewModel,
    private val query: TvRowItem,
) {
    suspend operator fun invoke() {
        val schedules = owner.tvRepository.fetchSchedule(query.entry.id, Date())
        var result: TvSchedule? = null
        // Picks the first entry whose [start, end) range contains the current GMT time
        for (entry in schedules) {
            if (entry == null) continue
            val start = entry.tvAirDateStart.time
            val end = entry.tvAirDateEnd.time
            // Time zone does not affect timeInMillis, so now is plain epoch milliseconds, read
            // again on each loop pass.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            calendar.timeInMillis = System.currentTimeMillis()
            val now = calendar.timeInMillis
            if (start <= now && now < end) {
                result = entry
                break
            }
        }
        // The result stays null when the schedule is empty or no entry matches, and it is still
        // emitted.
        owner.events.emit(UpdateAboutContentTv(query.entry, result))
    }
}
