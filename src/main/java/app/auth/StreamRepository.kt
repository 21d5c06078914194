package app.auth

import android.os.Build
import app.content.ContentFacade
import app.data.remote.ReleaseCall
import app.data.remote.ReleaseChannelCall
import app.mapping.RemoteMapper
import app.model.PhoneStream
import app.model.Release
import device.ActivityViewModelFactories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class StreamRepository(
    private val api: ContentFacade
) {
    // Rethrows the failure as soon as shouldRetry returns false for it or maxRetries attempts have failed
    private suspend fun <T> CoroutineScope.retryWithPolicy(
        maxRetries: Int,
        shouldRetry: (Throwable) -> Boolean,
        block: suspend CoroutineScope.() -> T
    ): T {
        // Counts failed calls. With maxRetries 3, block runs at most three times.
        var attempt = 0
        while (true) {
            try {
                return block()
            } catch (e: Throwable) {
                attempt += 1
                if (!shouldRetry(e) || attempt >= maxRetries) {
                    throw e
                }
            }
        }
    }

    // The quality asked of the stream endpoints: "4k" on a display that can show it, otherwise
    // none (empty), as the resolution-mode header is left out there.
    private fun requestedQuality(): String = if (ActivityViewModelFactories.is4kSupported()) "4k" else ""

    suspend fun getStreamInfo(streamId: Int, startDate: Date?, endDate: Date?): PhoneStream = coroutineScope {
        retryWithPolicy(3, { RemoteMapper(3)(it) as Boolean }) {
            // A live stream has no dates; they go out empty.
            val base = withContext(Dispatchers.IO) {
                ReleaseChannelCall(
                    api.rest,
                    streamId,
                    Build.MODEL,
                    requestedQuality(),
                    formatDate(startDate).orEmpty(),
                    formatDate(endDate).orEmpty()
                ).execute()
            }

            // Resolves a single redirect hop of the stream URL
            withContext(Dispatchers.IO) {
                // The HLS URL wins over the plain one when both are present.
                val sourceUrl = base.hlsStreamUrl ?: base.streamUrl
                val streamUrl = try {
                    val connection = URL(sourceUrl).openConnection() as HttpURLConnection
                    try {
                        // Redirects are not followed, so the Location header stays readable and
                        // only one hop is resolved.
                        connection.instanceFollowRedirects = false
                        connection.connect()
                        // Any status other than 200 uses Location if the header is present,
                        // otherwise the source URL.
                        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                            connection.getHeaderField("Location") ?: sourceUrl
                        } else {
                            sourceUrl
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        sourceUrl
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    sourceUrl
                }

                // hlsStreamUrl is cleared so the resolved streamUrl is the only URL left.
                base.copy(streamUrl = streamUrl, hlsStreamUrl = null)
            }
        }
    }

    // The release (stream) of an episode; isDownload asks for the downloadable one. No vendor
    // tokens are sent.
    suspend fun getStream(ekId: Int, epId: Int, isDownload: Boolean?): Release = coroutineScope {
        retryWithPolicy(3, { RemoteMapper(4)(it) as Boolean }) {
            withContext(Dispatchers.IO) {
                ReleaseCall(
                    api.rest,
                    ekId,
                    epId,
                    Build.MODEL,
                    requestedQuality(),
                    isDownload,
                    "",
                    ""
                )()
            }
        }
    }

    private fun formatDate(date: Date?): String? {
        // A null date gives a null parameter rather than a formatted string.
        date ?: return null
        // Minute precision, always in GMT whatever the device zone.
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(date)
    }
}
