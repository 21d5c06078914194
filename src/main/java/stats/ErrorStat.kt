/*
 * Holds a throwable plus a JSON object of extra properties that are sent alongside it.
 */
package stats

import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class ErrorStat(val error: Throwable) {

    val properties: JSONObject = JSONObject()

    /**
     * Value comes before key, the reverse of JSONObject.put; a rejected value is logged, not
     * thrown.
     */
    fun put(value: Any?, name: String) {
        try {
            properties.put(name, value)
        } catch (e: JSONException) {
            SentryLogcatAdapter.e(
                "Stat", String.format(
                    Locale.getDefault(),
                    "putJsonObject: can't add property name: %s value: %s", name, value
                )
            )
        }
    }
}
