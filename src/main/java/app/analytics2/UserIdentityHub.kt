package app.analytics2

import app.analytics.BaseAnalyticsHub
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Date

/**
 * Every method sends the call to each module in BaseAnalyticsHub.modules. If one module throws,
 * the error is logged and the remaining modules still get the call.
 */
object UserIdentityHub : BaseAnalyticsHub() {
    @JvmStatic
    fun removeUserIdentity() {
        BaseAnalyticsHub.modules.forEach { module ->
            runCatching { module.resetUserId() }.onFailure {
                SentryLogcatAdapter.e(BaseAnalyticsHub.tag, "removeUserIdentityInternal: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }

    @JvmStatic
    fun sendRegistrationDate(regData: Date) {
        BaseAnalyticsHub.modules.forEach { module ->
            runCatching { module.setRegistrationDate(regData) }.onFailure {
                SentryLogcatAdapter.e(BaseAnalyticsHub.tag, "sendRegistrationDateInternal: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }

    @JvmStatic
    fun updateUserPhone(phone: String) {
        // The Russian key is the profile attribute name passed to the modules. Changing it sends
        // the phone under a different attribute.
        val profileData = hashMapOf("Номер телефона" to phone)
        BaseAnalyticsHub.modules.forEach { module ->
            runCatching { module.setUserProperties(profileData) }.onFailure {
                SentryLogcatAdapter.e(BaseAnalyticsHub.tag, "updateUserData: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }

    @JvmStatic
    fun updateUserType(isOperatorUser: Boolean) {
        // Operator users are tagged "ExampleNet" and all other users "Not_ExampleNet".
        val profileData = hashMapOf("Тип пользователя" to if (isOperatorUser) "ExampleNet" else "Not_ExampleNet")
        BaseAnalyticsHub.modules.forEach { module ->
            runCatching { module.setUserProperties(profileData) }.onFailure {
                SentryLogcatAdapter.e(BaseAnalyticsHub.tag, "updateUserData: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }

    @JvmStatic
    fun setupUserIdentity(id: String) {
        BaseAnalyticsHub.modules.forEach { module ->
            runCatching { module.setUserId(id) }.onFailure {
                SentryLogcatAdapter.e(BaseAnalyticsHub.tag, "setupUserIdentityInternal: error for module: ${module.javaClass.simpleName}", it)
            }
        }
    }
}
