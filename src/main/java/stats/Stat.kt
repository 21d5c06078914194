/*
 * Sends named analytics events in the background. send() builds a StatEvent and launches a
 * coroutine that runs the caller's block, adds session and device properties, and passes the
 * result to each tracker in modules. The scope uses a supervisor job with a logging handler, so a
 * failed send is logged and later sends still run.
 */
package stats

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.startup.AppContextUtil
import android.content.Context
import android.content.res.Resources
import android.os.BatteryManager
import android.os.PowerManager
import io.sentry.android.core.SentryLogcatAdapter
import androidx.core.os.ConfigurationCompat
import preferences.PreferenceReader
import device.ActivityViewModelFactories
import analytics3.FirebaseTracker
import analytics3.MultiVendorTracker
import analytics3.AnalyticsTracker

abstract class Stat {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; the handler only logs
     * exceptions that escape a launched coroutine.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, t ->
            SentryLogcatAdapter.e(TAG, "send: event not sent", t)
        }
    )

    /**
     * Returns right away; all work, the block included, runs later on Dispatchers.Default.
     */
    fun send(
        eventName: String,
        eventDetail: String? = null,
        block: suspend StatEvent.() -> Unit = {}
    ) {
        val statEvent = StatEvent(eventName, eventDetail)
        scope.launch {
            // Runs before the standard keys are added, so those overwrite any same-named keys the
            // block sets.
            statEvent.block()
            val c = AppContextUtil.getContext()
            // These keys differ from the ones ErrorStatJob uses, so trackers receive events and
            // errors under different property names.
            statEvent.put((PreferenceReader(c, 1, "APPLICATION_OPEN_COUNT").read() as Number).toInt(), "номер_сессии")
            statEvent.put(ActivityViewModelFactories.isWifi(c), "наличие_wifi")
            statEvent.put(ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].toString(), "локаль")

            val blat = AppContextUtil.getContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val batLevel = blat.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            statEvent.put(batLevel, "заряд_батареи");

            val pw : PowerManager = AppContextUtil.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager;
            statEvent.put(pw.isPowerSaveMode, "энергосберегающий_режим");

            statEvent.put(ActivityViewModelFactories.getWindowResolution(c), "размер_экрана");

            statEvent.put(ActivityViewModelFactories.isVpn(c), "vpn");
            statEvent.put(ActivityViewModelFactories.hasInternet(c), "есть_интернет");
            val properties = statEvent.properties
            val name = eventName
            val detail = statEvent.eventDetail
            // Trackers are called in list order, and each failure is logged without stopping the
            // others.
            for (tracker in modules) {
                try {
                    tracker.logEvent2(properties, name, detail)
                } catch (t: Throwable) {
                    SentryLogcatAdapter.e(TAG, "sendEvent: error for module: " + tracker.javaClass.simpleName, t)
                }
            }
        }
    }

    companion object {
        val TAG: String? = Stat::class.simpleName
        /**
         * The capacity argument is only an initial size, and the list holds four trackers. They
         * are built on first access to the companion, which needs AppContextUtil to have a context
         * by then.
         */
        val modules: List<AnalyticsTracker> = buildList<AnalyticsTracker>(2) {
            val context = AppContextUtil.getContext()
            add(MultiVendorTracker(1))
            add(MultiVendorTracker(0))
            add(FirebaseTracker(context))
            add(MultiVendorTracker(2))
        }
    }
}
