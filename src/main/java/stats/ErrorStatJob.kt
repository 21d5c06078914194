/*
 * Fills an ErrorStat with device and session details, then hands the error and its properties to
 * each tracker in Stat.modules. The caller's block runs first, and the device fields are added
 * afterwards.
 */
package stats

import analytics2.ContentType
import analytics2.PlayerAnalytics
import app.startup.AppContextUtil
import android.content.Context
import android.content.res.Resources
import android.os.BatteryManager
import android.os.PowerManager
import io.sentry.android.core.SentryLogcatAdapter
import androidx.core.os.ConfigurationCompat
import preferences.PreferenceReader
import device.ActivityViewModelFactories

class ErrorStatJob(val block: ContentType, val stat: ErrorStat, val analytics: PlayerAnalytics) {

    suspend fun run() {
        // Runs first, so any same-named keys it sets are replaced by the device values put below.
        block.invoke(stat)
        val context = AppContextUtil.getContext()
        // The cast fails with ClassCastException if the stored value is not a Number, and that
        // exception leaves run() before any tracker is called.
        val count = (PreferenceReader(context, 1, "APPLICATION_OPEN_COUNT").read() as Number).toInt()
        stat.put(count, "sessionNumber")
        stat.put(ActivityViewModelFactories.isWifi(context), "isWifi")
        // Uses the first system locale, which comes from the system configuration rather than the
        // app's own.
        stat.put(ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].toString(), "locale")

        val blat = AppContextUtil.getContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batLevel = blat.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        stat.put(batLevel, "batteryLevel");

        val pw : PowerManager = AppContextUtil.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager;
        stat.put(pw.isPowerSaveMode, "saveMode");

        stat.put(ActivityViewModelFactories.getWindowResolution(context), "windowResolution");

        stat.put(ActivityViewModelFactories.isVpn(context), "isVpn");
        stat.put(ActivityViewModelFactories.hasInternet(context), "hasInternet");
        val properties = stat.properties
        val error = stat.error
        // Each tracker is called in list order inside its own try, so one failing tracker does not
        // stop the rest.
        for (tracker in Stat.modules) {
            try {
                tracker.logError(error, properties)
            } catch (t: Throwable) {
                SentryLogcatAdapter.e(Stat.TAG, "sendError: error for module: " + tracker.javaClass.simpleName, t)
            }
        }
    }

}
