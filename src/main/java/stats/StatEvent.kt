/*
 * Carries an event name, an optional detail and a JSON object that collects the properties of one
 * analytics event.
 */
package stats

import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class StatEvent(val eventName: String?, val eventDetail: String?) {

    val properties = JSONObject()

    /**
     * Value comes before key. A later put with the same name replaces the earlier value, and a
     * value JSONObject rejects is only logged.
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
