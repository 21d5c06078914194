package analytics

import io.sentry.android.core.SentryLogcatAdapter
import okhttp3.HttpUrl
import okhttp3.Request
import preferences.PreferenceReader

/**
 * One audience-counter hit for the live channel being watched: the channel's counter ids (siteId,
 * zoneId, account as advertisingId, tmsec as deviceId), the playback start and the current time in
 * Unix seconds, and this install's stored ids. It goes to the API host, or over plain http to the
 * host chosen in the host setting (CURRENT_HOST), as the app's other requests do. A failed hit is
 * logged and the next tick tries again.
 */
fun analyticsBlock(
  siteId: Int,
  zoneId: Int,
  startTime: Int,
  analytics: AnalyticsManager,
  advertisingId: String,
  deviceId: String,
) {
  try {
    val host = PreferenceReader(analytics.settings.context, "api.service.example", "CURRENT_HOST").read() as String
    val url = HttpUrl.Builder()
      .scheme(if (host == "api.service.example") "https" else "http")
      .host(host)
      .addPathSegments("counter/tv")
      .addQueryParameter("cat_id", siteId.toString())
      .addQueryParameter("vc_id", zoneId.toString())
      .addQueryParameter("account", advertisingId)
      .addQueryParameter("tmsec", deviceId)
      .addQueryParameter("start", startTime.toString())
      .addQueryParameter("time", (System.currentTimeMillis() / 1000).toString())
      .addQueryParameter("advertising_id", analytics.advertisingId)
      .addQueryParameter("device_id", analytics.deviceId)
      .build()
    analytics.httpClient.newCall(Request.Builder().url(url).build()).execute().close()
  } catch (error: Throwable) {
    SentryLogcatAdapter.e("AnalyticsManager", "analyticsBlock: error", error)
  }
}
