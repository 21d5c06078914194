/*
 * HeadersInterceptor is an OkHttp interceptor that copies each outgoing request and adds app,
 * device, locale, network and environment headers before passing it on. Device-dependent values
 * come from lazies backed by HeaderValueSupplier, so each is computed at most once for each
 * interceptor. The system locale, VPN state and debug flag are read again on every request.
 * Optional headers are added only when their value is present and non-empty.
 */
package app.network

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.content.AppSettings
import app.content.SettingsLoadJob
import androidx.core.os.ConfigurationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor(
    val context: Context,
    val globalRepository: AppSettings
) : Interceptor {

    /**
     * Each index must match the branch in HeaderValueSupplier.invoke that computes it; renumbering
     * either side breaks the casts in intercept.
     */
    val connectivityManager: Lazy<Any?> = lazy(HeaderValueSupplier(this, 0))
    val platform: Lazy<Any?> = lazy(HeaderValueSupplier(this, 1))
    val userAgent: Lazy<Any?> = lazy(HeaderValueSupplier(this, 2))
    val mode: Lazy<Any?> = lazy(HeaderValueSupplier(this, 3))
    val store: Lazy<Any?> = lazy(HeaderValueSupplier(this, 4))
    val resolutionMode: Lazy<Any?> = lazy(HeaderValueSupplier(this, 5))
    val deviceType: Lazy<Any?> = lazy(HeaderValueSupplier(this, 6))
    val resolution: Lazy<Any?> = lazy(HeaderValueSupplier(this, 7))

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Selector 2 always returns a String, so this cast holds.
        builder.addHeader("User-Agent", this.userAgent.value as String)

        builder.addHeader("X-APP-BUILD", (this.globalRepository).appVersion)

        val str = Build.BRAND
        builder.addHeader("X-APP-DEVICE-BRAND", str)

        val str2 = Build.MANUFACTURER
        builder.addHeader("X-APP-DEVICE-MANUFACTURER", str2)

        val str3 = Build.MODEL
        builder.addHeader("X-APP-DEVICE-MODEL", str3)

        // Uses the enum constant's name, for example SMARTTV or ANDROID.
        val platformName = (this.platform.value as Platform).name
        builder.addHeader("X-APP-PLATFORM", platformName)

        val deviceTypeValue = this.deviceType.value as DeviceType?
        if (deviceTypeValue != null) {
            builder.addHeader("X-DEV-PLATFORM", deviceTypeValue.name)
        }

        builder.addHeader("X-APP-PLATFORM-VERSION", Build.VERSION.SDK_INT.toString())

        val resolutionValue = this.resolution.value as String?
        if (resolutionValue != null) {
            builder.addHeader("X-APP-RESOLUTION", resolutionValue)
        }

        // Selector 5 yields only "4k" or null, so this header appears only on 4K-capable TVs.
        val resolutionModeString = this.resolutionMode.value as String?
        if (resolutionModeString != null && resolutionModeString.isNotEmpty()) {
            builder.addHeader("X-APP-RESOLUTION-MODE", resolutionModeString)
        }

        // Takes the first locale in the system configuration on each call, so a locale change
        // shows up on the next request; toString gives a form such as "en_US".
        builder.addHeader(
            "X-APP-LOCALE",
            ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0).toString()
        )

        // Only the manager is cached; the active network's capabilities are queried again for each
        // request.
        val connManager = this.connectivityManager.value as ConnectivityManager
        val nc = connManager.getNetworkCapabilities(connManager.activeNetwork)
        // With no active network the capabilities are null, and the header is sent as "false".
        val isVpn = nc?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        builder.addHeader("X-APP-VPN", isVpn.toString())

        // The mode lazy is filled from globalRepository.country by selector 3, and store below
        // from globalRepository.locale by selector 4.
        val modeString = this.mode.value as String?
        if (modeString != null && modeString.isNotEmpty()) {
            builder.addHeader("X-APP-MODE", modeString)
        }

        val storeString = this.store.value as String?
        if (storeString != null && storeString.isNotEmpty()) {
            builder.addHeader("X-APP-STORE", storeString)
        }

        // runBlocking holds OkHttp's calling thread until SettingsLoadJob finishes on the IO
        // dispatcher. This runs for every request.
        val isDebug = runBlocking(
            Dispatchers.IO) { SettingsLoadJob(this@HeadersInterceptor.globalRepository).run() } as Boolean

        if (isDebug) {
            builder.addHeader("X-APP-ENV", "debug")
        }

        // Builds the request with all the added headers and hands it to the rest of the chain.
        return chain.proceed(builder.build())
    }
}
