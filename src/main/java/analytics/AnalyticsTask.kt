/*
 * Runs analyticsBlock on the IO dispatcher with the stored values; execute throws if siteId or
 * zoneId is null.
 */
package analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsTask(
  val analytics: AnalyticsManager,
  val siteId: Int?,
  val zoneId: Int?,
  val advertisingId: String,
  val deviceId: String,
  val startTime: Int,
) {
  suspend fun execute() = withContext(Dispatchers.IO) {
    analyticsBlock(siteId!!, zoneId!!, startTime, analytics, advertisingId, deviceId)
  }
}
