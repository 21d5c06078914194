/*
 * Finds the programme that is airing now on a selected TV stream and emits it along with the
 * stream. The schedule is fetched for the current date. The first non-null entry whose interval
 * contains the current time is used. If none matches, the event carries a null schedule.
 */
package app.home.blocks

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.home.blocks.events.TvStreamEvent
import app.model.TvSchedule
import app.tv.ui.TvRowItem
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TimeSlotCollector(
    private val item: TvRowItem,
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val stream = item.entry!!
            val id = stream.id

            // 1) загрузка расписания
            val schedules = viewModel.tvRepository.fetchSchedule(id, Date())

            // The interval is half-open. With start 1000 and stop 2000, the time 1999 matches but
            // 2000 does not, so two adjacent slots never both match.
            var nowSchedule: TvSchedule? = null
            for (planned in schedules) {
                if (planned == null) continue
                val start = planned.tvAirDateStart.time
                val stop = planned.tvAirDateEnd.time
                // Epoch milliseconds do not depend on the time zone, so now is simply the current
                // system time.
                val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                cal.timeInMillis = System.currentTimeMillis()
                val now = cal.timeInMillis
                if (start <= now && now < stop) {
                    nowSchedule = planned
                    break
                }
            }

            viewModel.events.emit(TvStreamEvent(stream, nowSchedule))
        } catch (t: Throwable) {
            // The exception is rethrown so that cancelling updateJob really ends the coroutine and
            // is not logged as an error.
            if (t is CancellationException) throw t
            // обработка ошибок
            SentryLogcatAdapter.e(viewModel.TAG, "tvTvHorizontalSelectedFlow: error", t)
        }
    }
}
