/*
 * Pushes user identity changes to the analytics modules in Stat.modules: the user id is set or
 * reset, the registration date is passed on, and the phone number and operator-user type go out as
 * user properties. The methods share only that module list, and each walks it in list order with a
 * separate runCatching per module.
 */
package app.analytics2

import io.sentry.android.core.SentryLogcatAdapter
import java.util.Date
import stats.Stat

/**
 * Every method sends the call to each module in Stat.modules. If one module throws,
 * the error is logged and the remaining modules still get the call.
 */
object UserIdentityHub : Stat() {
    @JvmStatic
    fun removeUserIdentity() {
        Stat.modules.forEach { module ->
            runCatching { module.resetUserId() }.onFailure {
                SentryLogcatAdapter.e(Stat.TAG, "removeUserIdentityInternal: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }

    @JvmStatic
    fun sendRegistrationDate(regData: Date) {
        Stat.modules.forEach { module ->
            runCatching { module.setRegistrationDate(regData) }.onFailure {
                SentryLogcatAdapter.e(Stat.TAG, "sendRegistrationDateInternal: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }

    @JvmStatic
    fun updateUserPhone(phone: String) {
        // The phone is wrapped in a one-entry map so that modules receive it through the generic
        // user-property call under a fixed key.
        val profileData = hashMapOf("Номер телефона" to phone)
        Stat.modules.forEach { module ->
            runCatching { module.setUserProperties(profileData) }.onFailure {
                SentryLogcatAdapter.e(Stat.TAG, "updateUserData: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }

    @JvmStatic
    fun updateUserType(isOperatorUser: Boolean) {
        // The boolean becomes one of two fixed strings under one property key, so modules store a
        // text value rather than a boolean.
        val profileData = hashMapOf("Тип пользователя" to if (isOperatorUser) "ExampleNet" else "Not_ExampleNet")
        Stat.modules.forEach { module ->
            runCatching { module.setUserProperties(profileData) }.onFailure {
                // This uses the same log label as updateUserPhone, so the log line alone cannot
                // tell which of the two calls failed.
                SentryLogcatAdapter.e(Stat.TAG, "updateUserData: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }

    @JvmStatic
    fun setupUserIdentity(id: String) {
        Stat.modules.forEach { module ->
            runCatching { module.setUserId(id) }.onFailure {
                SentryLogcatAdapter.e(Stat.TAG, "setupUserIdentityInternal: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }
}
