/*
 * Routes tracking calls to one of three vendors chosen by the constructor's variant: 0 sends to
 * Amplitude, 1 sends only events to AppMetrica, and any other value sends to Sentry. Each method
 * switches on the same variant, so a given instance talks to one vendor only, and an empty branch
 * makes that call a no-op for that vendor. Amplitude and Sentry are reached through process-wide
 * singletons, Amplitude.getInstance and the current hub, so the state set here is shared with any
 * other code that uses them.
 */
package analytics3

import app.startup.AppContextUtil
import io.appmetrica.analytics.AppMetrica
import io.sentry.Sentry
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.protocol.User
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.amplitude.api.Utils
import io.sentry.ScopeCallback
import io.sentry.util.CollectionUtils

@Suppress("SimpleReturnException")
class MultiVendorTracker(
    val variant: Int
): AnalyticsTracker {

    override fun setUserProperties(properties: HashMap<String, String>) {
        // Amplitude gets all properties in one Identify batch. Sentry gets each property as a
        // scope tag, which later events also carry.
        when (variant) {
            0 -> {
                val mDefaultPropertiesObj = Identify()
                for (property in properties.keys) {
                    mDefaultPropertiesObj.set(property, properties[property])
                }
                Amplitude.getInstance().identify(mDefaultPropertiesObj)
            }
            1 -> {
            }
            else -> {
                val firebaseAttributesController = ScopeCallback { scope -> properties.forEach { scope.setTag(it.key, it.value) } }
                Sentry
                    .getCurrentHub()
                    .configureScope(firebaseAttributesController)
            }
        }
    }

    override fun setUserId(id: String) {
        when (variant) {
            0 -> {
                val client = Amplitude.getInstance()
                client.setUserId(id)
            }
            1 -> {
            }
            else -> {
                // A fresh User replaces the current Sentry user. Its data map is created if absent
                // so that the DeviceId entry can be stored.
                val builder = User()
                builder.id = id
                if (builder.data == null) {
                    builder.data = CollectionUtils.newConcurrentHashMap(emptyMap<String, String>())
                }
                builder.data?.put("DeviceId", AppContextUtil.getInstance().deviceId)
                Sentry
                    .getCurrentHub()
                    .setUser(builder)
            }
        }
    }

    override fun resetUserId() {
        when (variant) {
            0 -> {
                val prey: AmplitudeClient = Amplitude.getInstance()
                // The id is cleared and the device id regenerated, so later events carry neither
                // the old user id nor the old device id.
                prey.setUserId(null)
                val client = Amplitude.getInstance()
                client.regenerateDeviceId()
            }
            1 -> {
            }
            else -> {
                val scopeTask = ScopeCallback { scope -> scope.user = null }
                Sentry
                    .getCurrentHub()
                    .configureScope(scopeTask)
            }
        }
    }

    override fun logError(error: Throwable, data: JSONObject) {
        when (variant) {
            0 -> {
            }
            1 -> {
            }
            else -> {
                // Each data entry becomes a Sentry tag through toString. A key whose value cannot
                // be read is skipped by continue.
                val contextKeys = data.keys()
                while (contextKeys.hasNext()) {
                    val contextKey = contextKeys.next()
                    val contextValue: Any = try {
                        data.get(contextKey)
                    } catch (e: JSONException) {
                        continue
                    }
                    Sentry.setTag(contextKey, contextValue.toString())
                }
                // MD5 сообщения ошибки в hex, пустая строка если сообщения нет
                val message = error.message
                var messageHash = ""
                if (message != null) {
                    try {
                        val digest = MessageDigest.getInstance("MD5")
                        digest.update(message.toByteArray(Charsets.UTF_8))
                        val hashBytes = digest.digest()
                        val builder = StringBuilder()
                        for (hashByte in hashBytes) {
                            // Masking with 0xff turns the signed byte into 0..255, and the loop
                            // pads it to two digits. Byte -1 gives "ff" and byte 10 gives "0a", so
                            // 16 bytes give 32 hex characters.
                            var hex = Integer.toHexString(hashByte.toInt() and 0xff)
                            while (hex.length < 2) {
                                hex = "0$hex"
                            }
                            builder.append(hex)
                        }
                        messageHash = builder.toString()
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    }
                }
                // Events are grouped by the message hash plus the full stack trace text. The same
                // message thrown from another call path therefore lands in a separate group.
                Sentry
                    .getCurrentHub()
                    .setFingerprint(
                        arrayOf(
                            messageHash,
                            error.stackTraceToString()
                        ).asList()
                    )
                Sentry
                    .getCurrentHub()
                    .captureException(error)
                // The fingerprint groups this error alone; later errors go back to the default grouping.
                Sentry
                    .getCurrentHub()
                    .setFingerprint(emptyList())
                // The tags added above are removed after capture so that they stay on this error
                // only.
                val addedKeys = data.keys()
                while (addedKeys.hasNext()) {
                    Sentry
                        .getCurrentHub()
                        .removeTag(addedKeys.next())
                }
            }
        }
    }

    override fun setRegistrationDate(date: Date) {
        when (variant) {
            0 -> {
                val client = Amplitude.getInstance()
                val identify = Identify()
                identify.setOnce(
                    "Дата регистрации",
                    date.toString()
                )
                client.identify(identify)
            }
            else -> {
            }
        }
    }

    override fun logEvent2(data: JSONObject, displayName: String, eventType: String?) {
        when (variant) {
            0 -> {
                val client = Amplitude.getInstance()
                // The timestamp is taken at call time and passed explicitly. The eventType
                // argument is not used in any branch.
                val currentTimeMillis = System.currentTimeMillis()
                // An empty displayName is logged as an error, and no event is sent.
                val ready = if (Utils.isEmptyString(displayName)) {
                    SentryLogcatAdapter.e("T2.k", "Argument eventType cannot be null or blank in logEvent()")
                    false
                } else {
                    true
                }
                if (ready) {
                    client.logEvent(displayName, data, null, currentTimeMillis, false)
                }
            }
            1 -> {
                // AppMetrica receives the event name and the whole JSON object serialized as one
                // string.
                AppMetrica.reportEvent(displayName, data.toString())
            }
            else -> {
            }
        }
    }
}
