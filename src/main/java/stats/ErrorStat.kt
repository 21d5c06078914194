package stats

import io.sentry.android.core.t_2
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class ErrorStat(val error: Throwable) {

    val properties: JSONObject = JSONObject()

    /**
     * A null value removes the key; a JSONException is logged and that property is skipped.
     */
    fun put(value: Any?, name: String) {
        try {
            properties.put(name, value)
        } catch (e: JSONException) {
            t_2.c(
                "Stat", String.format(
                    Locale.getDefault(),
                    "putJsonObject: can't add property name: %s value: %s", name, value
                )
            )
        }
    }
}
