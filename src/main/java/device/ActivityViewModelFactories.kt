package device

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * What the device is, for the request headers: a TV, and whether its display can show 4K; and its
 * state, for the analytics events: the active network's kind, the window size.
 */
object ActivityViewModelFactories {
    fun isTvDevice(context: Context): Boolean {
        val uiMode = context.getSystemService(UiModeManager::class.java)
        return uiMode?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    fun is4kSupported(): Boolean {
        val metrics = Resources.getSystem().displayMetrics
        return maxOf(metrics.widthPixels, metrics.heightPixels) >= 3840
    }

    private fun activeCapabilities(context: Context): NetworkCapabilities? {
        val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return null
        return connectivity.getNetworkCapabilities(connectivity.activeNetwork)
    }

    fun isWifi(context: Context): Boolean =
        activeCapabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    fun isVpn(context: Context): Boolean =
        activeCapabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    fun hasInternet(context: Context): Boolean =
        activeCapabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** [dp] density-independent pixels in pixels of this display. */
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** The display's size in pixels, as width x height, e.g. "1920x1080". */
    fun getWindowResolution(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }
}
