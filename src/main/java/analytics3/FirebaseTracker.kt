/*
 * Forwards user identity, user properties and events to Firebase Analytics. One FirebaseAnalytics
 * instance, taken from the given context at construction, serves every call. Event data is
 * flattened from a JSONObject into a Bundle before it is logged.
 */
package analytics3

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

@Suppress("SimpleReturnException")
class FirebaseTracker(context: Context): AnalyticsTracker {

    val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override

    fun setUserProperties(properties: HashMap<String, String>) {
        properties.forEach {
            firebase.setUserProperty(it.key, it.value)
        }
    }

    override
    fun setUserId(id: String) {
        firebase.setUserId(id)
    }

    override
    fun resetUserId() {
        val firebase = this.firebase
        firebase.setUserId(null)
        // Runs after the id is cleared and wipes the analytics data Firebase holds for this app
        // instance.
        firebase.resetAnalyticsData()
    }

    override
    fun logError(
        error: Throwable,
        data: JSONObject
    ) {
    }

    override
    fun setRegistrationDate(date: Date) {
        val value = date.toString()
        firebase.setUserProperty("Дата регистрации", value)
    }

    override
    fun logEvent2(
        data: JSONObject,
        displayName: String,
        eventType: String?
    ) {
        val params = Bundle()
        // Only values of runtime type Float, Int or String pass a cast. Double, Long or Boolean
        // values fail all three casts and are left out, and each failure is caught so the other
        // keys still go through.
        data.keys().forEach {
            try {
                data.get(it).let { value ->
                    try {
                        params.putFloat(it, value as Float)
                    } catch (e: Exception) {}
                    try {
                        params.putInt(it, value as Int)
                    } catch (e: Exception) {}
                    try {
                        params.putString(it, value as String)
                    } catch (e: Exception) {}
                }
            } catch (e: JSONException) {
                // ignore this
            }
        }
        try {
            firebase.logEvent(displayName, params)
            if (eventType != null) {
                // This is logged as a separate event with no parameters. It is skipped if the
                // first logEvent throws, because the catch swallows the exception.
                firebase.logEvent(eventType, null)
            }
        } catch (e: Exception) {}
    }
}
