/*
 * Loads two persisted identifiers and runs periodic analytics reporting. Each id is read from
 * preferences and, when blank, generated and saved, so later instances reuse it. startAnalytics
 * replaces any running Timer with one that runs an AnalyticsTimerTask at once and then every 30
 * seconds.
 */
package analytics

import android.content.Context
import app.content.AppSettings
import preferences.PreferenceReader
import preferences.PreferenceWriter
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Timer
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import okhttp3.OkHttpClient

class AnalyticsManager(context: Context, val settings: AppSettings) : TvAnalyticsService {
  val httpClient = OkHttpClient()
  var scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
  var timer: Timer? = null
  /**
   * Blank means never stored, since the reader's default is an empty string; a fresh UUID is then
   * written back and used.
   */
  val advertisingId: String = (PreferenceReader(context, "", FAKE_ADVERTISING_ID).read() as String).ifBlank {
    val id = UUID.randomUUID().toString()
    PreferenceWriter(context, id, FAKE_ADVERTISING_ID).write()
    id
  }
  // Random 16-character id made of lowercase letters and digits, stored once
  val deviceId: String = (PreferenceReader(context, "", FAKE_DEVICE_ID).read() as String).ifBlank {
    val id = ('a'..'z')
      .plus('0'..'9')
      .let { pool ->
        val result = mutableListOf<Char>()
        // Each of the 16 picks draws uniformly from the 36-character pool of letters and digits,
        // with repeats allowed.
        for (i in 1..16) {
          val index = Random.nextInt(pool.size)
          result.add(pool[index])
        }
        result
      }
      .joinToString("")
    PreferenceWriter(context, id, FAKE_DEVICE_ID).write()
    id
  }

  override fun startAnalytics(
    siteId: Int?,
    zoneId: Int?,
    advertisingId: String?,
    deviceId: String?,
  ) {
    // A cancelled scope is replaced so the manager can be started again.
    if (!scope.isActive) scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    // Any missing argument makes the call a no-op and leaves an existing timer running; the task
    // receives these parameters, not the stored ids.
    if (siteId == null || zoneId == null || advertisingId == null || deviceId == null) return

    try {
      // Start time is in whole epoch seconds, e.g. 12345678 ms becomes 12345.
      val startTime = (System.currentTimeMillis() / 1000).toInt()
      // Cancelling first keeps at most one timer from this manager firing.
      timer?.cancel()
      timer = Timer().also { it.schedule(AnalyticsTimerTask(
        analytics = this,
        siteId = siteId,
        zoneId = zoneId,
        advertisingId = advertisingId,
        deviceId = deviceId,
        startTime = startTime,
      ), 0L, 30_000L) }
    } catch (error: Throwable) {
      SentryLogcatAdapter.e(TAG, "startAnalytics: error", error)
    }
  }

  companion object {
    private val TAG = TvAnalyticsService::class.simpleName
    private const val FAKE_ADVERTISING_ID = "FAKE_ADVERTISING_ID"
    private const val FAKE_DEVICE_ID = "FAKE_DEVICE_ID"
  }
}
