package device

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources

/**
 * What the device is, for the request headers: a TV, and whether its display can show 4K.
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
}
