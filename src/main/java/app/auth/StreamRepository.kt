package app.auth

import android.os.Build
import app.content.ContentFacade
import app.mapping.RemoteMapper
import app.model.PhoneStream
import app.util.ActivityViewModelFactories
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
    // Rethrows the failure as soon as shouldRetry returns true for it or maxRetries attempts have failed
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
                if (shouldRetry(e) || attempt >= maxRetries) {
                    throw e
                }
            }
        }
    }

    suspend fun streamInfo(providerId: Int, startDate: Date?, endDate: Date?): PhoneStream = coroutineScope {
        retryWithPolicy(3, RemoteMapper(3)) {
            val base = withContext(Dispatchers.IO) {
                app.content.SubmitCoroutine(
                    providerId,
                    Build.MODEL,
                    ActivityViewModelFactories.deviceId(),
                    formatDate(startDate),
                    formatDate(endDate)
                )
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

    suspend fun duration(providerId: Int, type: Int, enabled: Boolean?): PhoneStream = coroutineScope {
        retryWithPolicy(3, RemoteMapper(4)) {
            withContext(Dispatchers.IO) {
                app.content.SendCoroutine(
                    providerId,
                    type,
                    Build.MODEL,
                    ActivityViewModelFactories.deviceId(),
                    enabled,
                    null,
                    null
                )
            }
        }
    }

    private fun formatDate(date: Date?): String? {
        // A null date gives a null parameter rather than a formatted string.
        date ?: return null
        // Minute precision, always in GMT whatever the device zone.
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(date)
    }
}
