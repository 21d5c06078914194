/*
 * Holds app-wide values that callers set, with the strings starting empty and the token, country
 * and locale starting null, plus repositories that are resolved lazily.
 */
package app.content

import android.content.Context
import androidx.lifecycle.MutableLiveData

class AppSettings(
    val context: Context,
    val settingsRepositoryProvider: dagger.Lazy<AppConfigRepository>,
    val rateAppRepositoryProvider: dagger.Lazy<RateAppRepository>
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sessionId: String

    /**
     * dagger.Lazy.get runs only on the first access of this property, and Kotlin's lazy keeps the
     * result.
     */
    val settingsRepository: AppConfigRepository by lazy { settingsRepositoryProvider.get() }

    val rateAppRepository: RateAppRepository by lazy { rateAppRepositoryProvider.get() }

    var appVersion: String = ""
    var applicationId: String = ""
    var versionName: String = ""
    var appLabel: String = ""
    var platform: String = ""
    var deviceId: String = ""
    var deviceModel: String = ""
    var osVersion: String = ""
    var userAgent: String = ""
    var accessToken: String? = null
    var country: String? = null
    var locale: String? = null

    val hostLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
}
