package analytics3

import java.util.Date
import java.util.HashMap
import org.json.JSONObject

/**
 * One analytics module (AppMetrica, Amplitude, Firebase, Sentry) as Stat, ErrorStatJob and the
 * user identity calls reach it.
 */
interface AnalyticsTracker {
    fun setUserProperties(properties: HashMap<String, String>)

    fun setUserId(id: String)

    fun resetUserId()

    fun logError(error: Throwable, data: JSONObject)

    fun setRegistrationDate(date: Date)

    fun logEvent2(data: JSONObject, displayName: String, eventType: String?)
}
