/*
 * The selector numbers match the lazies declared in HeadersInterceptor. Selectors 2 and 5 read the
 * interceptor's platform lazy, so reading them first computes selector 1.
 */
package app.network

import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.view.WindowManager
import device.ActivityViewModelFactories
import java.util.Locale

// Computes one lazily cached header value of HeadersInterceptor, chosen by selector.
class HeaderValueSupplier(
    val environment: HeadersInterceptor,
    val selector: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val environment = this.environment

        return when (this.selector) {
            0 -> environment.context.getSystemService(ConnectivityManager::class.java)
            // This calls the device check directly, because this branch is the one that fills the
            // platform lazy.
            1 -> if (ActivityViewModelFactories.isTvDevice(environment.context)) Platform.SMARTTV else Platform.ANDROID
            // The TV check comes before the tablet check, so a TV never reports tablet. A non-TV
            // tablet yields "Android/tablet".
            2 -> "Android/" + when {
                environment.platform.value == Platform.SMARTTV -> "tv"
                environment.context.resources.getBoolean(R.bool.is_tablet) -> "tablet"
                else -> "phone"
            }
            3 -> (environment.globalRepository).country
            4 -> (environment.globalRepository).locale
            // Gives null for anything that is not a 4K-capable TV, and the interceptor then omits
            // the header.
            5 -> if (environment.platform.value == Platform.SMARTTV && ActivityViewModelFactories.is4kSupported()) "4k" else null
            // Like selector 1, this checks for a TV first, then a tablet, and otherwise falls back
            // to phone.
            6 -> when {
                ActivityViewModelFactories.isTvDevice(environment.context) -> DeviceType.ANDROID_TV
                environment.context.resources.getBoolean(R.bool.is_tablet) -> DeviceType.TABLET
                else -> DeviceType.PHONE
            }
            else -> {
                // Selector 7, and any other number, measure the default display. Any Throwable,
                // such as a failed cast of the window service, yields null instead of failing the
                // request.
                @Suppress("TooGenericExceptionCaught") try {
                    val displayMetrics = DisplayMetrics()
                    (environment.context.getSystemService("window") as WindowManager)
                        .defaultDisplay.getMetrics(displayMetrics)
                    val s = Locale.ENGLISH
                    val i = displayMetrics.widthPixels
                    // Locale.ENGLISH keeps ASCII digits whatever the device locale is: a 1080 by
                    // 1920 display gives "1080/1920".
                    String.format(s, "%d/%d", i, displayMetrics.heightPixels)
                } catch (ignored: Throwable) {
                    null
                }
            }
        }
    }
}
