package analytics

import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * The timer's tick: each run sends one counter request (AnalyticsTask) in the manager's scope, so
 * cancelling that scope stops the requests still under way.
 */
class AnalyticsTimerTask(
  val analytics: AnalyticsManager,
  val siteId: Int?,
  val zoneId: Int?,
  val advertisingId: String,
  val deviceId: String,
  val startTime: Int,
) : TimerTask() {
  override fun run() {
    analytics.scope.launch {
      AnalyticsTask(analytics, siteId, zoneId, advertisingId, deviceId, startTime).execute()
    }
  }
}
