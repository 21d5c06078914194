package analytics3

import android.content.Context
import android.os.Bundle
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.k0_2
import com.google.android.gms.internal.measurement.l0_2
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

@Suppress("SimpleReturnException")
class FirebaseTracker(context: Context): AnalyticsTracker {

    val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override

    /**
     * One call per property, and HashMap gives no fixed order.
     */
    fun setUserProperties(properties: HashMap<String, String>) {
        properties.forEach {
            val measurement = firebase.a
            measurement.b(c0_2(measurement, it.key, it.value, 1))
        }
    }

    override
    fun setUserId(id: String) {
        val measurement = firebase.a
        measurement.b(k0_2(measurement, id, 0))
    }

    override
    fun resetUserId() {
        val firebase = this.firebase
        val userIdMeasurement = firebase.a
        // The null user id is sent before the second call.
        userIdMeasurement.b(k0_2(userIdMeasurement, null, 0))
        val resetMeasurement = firebase.a
        resetMeasurement.b(l0_2(resetMeasurement))
    }

    override
    /**
     * This tracker records nothing for errors.
     */
    fun logError(
        error: Throwable,
        data: JSONObject
    ) {
    }

    override
    fun setRegistrationDate(date: Date) {
        val value = date.toString()
        val measurement = firebase.a
        measurement.b(c0_2(measurement, "Дата регистрации", value, 1))
    }

    override
    fun logEvent2(
        data: JSONObject,
        displayName: String,
        eventType: String?
    ) {
        val params = Bundle()
        data.keys().forEach {
            try {
                // Each value is tried as Float, Int and String, and only a matching cast is
                // stored. Any other type, such as Double, Long or Boolean, is left out.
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
        // Send failures are swallowed. If the first call throws, eventType is not sent.
        try {
            firebase.a(params, displayName)
            if (eventType != null) {
                // eventType goes out as a separate call with no parameters, only when not null.
                firebase.a(null, eventType)
            }
        } catch (e: Exception) {}
    }
}
