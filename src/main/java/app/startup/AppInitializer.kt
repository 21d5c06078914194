/*
 * Runs one startup step for App each time it is invoked, chosen by kind. Kind 0 fills the shared
 * AppContextUtil settings with fixed identity and version values, the label resource, the session
 * repository's device id and a platform found by probing a system property. Kinds 1 and 2 start
 * analytics from string resources. Kind 3 attaches a kind-0 LifecycleHook to the process
 * lifecycle, and any other kind initializes the Cast TV receiver context.
 */
package app.startup

import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import app.content.SessionRepository
import com.amplitude.api.Amplitude
import com.google.android.gms.cast.tv.CastReceiverContext
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.lang.reflect.Method
import tv.obteza.tv.app.App
import tv.obteza.tv.R

// kind selects which startup step runs
class AppInitializer(
    private val app: App,
    private val kind: Int,
) : () -> Unit {

    /**
     * Kind 0 sets app settings, 1 starts AppMetrica, 2 Amplitude, 3 the rate-app hook, any other
     * the Cast TV receiver.
     */
    override fun invoke(): Unit {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        CastReceiverContext.initInstance(app)
                    } else {
                        // The app-wide ProcessLifecycleOwner is used, so the rate-app repository
                        // gets onAppCreated and onAppStarted for the whole process. The !! throws
                        // if rateAppRepository is still null at this point.
                        ProcessLifecycleOwner.get().lifecycle.addObserver(
                            LifecycleHook(
                                app.rateAppRepository!!,
                                0
                            )
                        )
                    }
                } else {
                    val analyticsKey = app.getString(R.string.analytics_api_key)
                    // A blank key skips Amplitude entirely, so neither initialization nor
                    // foreground tracking happens.
                    if (!analyticsKey.isBlank()) {
                        Amplitude.getInstance().initialize(app, analyticsKey).enableForegroundTracking(app)
                    }
                }
            } else {
                val apiKey = app.getString(R.string.api_key)
                val config = AppMetricaConfig.newConfigBuilder(apiKey)
                    .withRevenueAutoTrackingEnabled(false).build()
                AppMetrica.activate(app.getApplicationContext(), config)
                AppMetrica.enableActivityAutoTracking(app)
            }
        } else {
            AppContextUtil.settings().applicationId = "tv.obteza.tv"
            AppContextUtil.settings().appVersion = Integer.valueOf(217).toString()
            AppContextUtil.settings().versionName = "2.18.11"
            AppContextUtil.settings().appLabel = app.getString(R.string.app_label)
            // The device uid that the server knows this device by: android_id joined with the
            // localization branch.
            AppContextUtil.settings().deviceId = (app.repositoryLazy.value as SessionRepository).restLazy.value
            val settings = AppContextUtil.settings()
            var isYandex = false
            try {
                val declaredMethod: Method? = Class.forName("android.os.SystemProperties")
                    .getDeclaredMethod("get", String::class.java)
                val board = declaredMethod?.invoke(null, "ro.yndx.build.board") as? String
                // Any non-blank board value marks the device; a null, blank or unreadable property
                // does not.
                isYandex = !(board == null || board.isBlank())
            } catch (e: Throwable) {
                // Property unreadable: not treated as a Yandex device
            }
            // Only the board probe changes the result, because both remaining branches assign the
            // same value whatever the manufacturer check says.
            settings.platform = if (isYandex) {
                "YANDEX"
            } else if (Build.MANUFACTURER == "SberDevices") {
                "SBER"
            } else {
                "SBER"
            }
        }
    }

}
