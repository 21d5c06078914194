/*
 * Activates a dedicated Metrica reporter for the given context and builds the default parameters
 * attached to every event. The companion keeps one process-wide instance plus a shared
 * MetricaEventReporter that reads it, so instance must be assigned before any event is reported.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import network.interceptor.AnalyticsHolder

class MetricaClient(context: Context) {
    @SuppressLint("StaticFieldLeak")
    companion object {
        /**
         * Reading this before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MetricaClient

        val reporter = MetricaEventReporter()
    }

    /**
     * The reporter must be activated with its config before getReporter is called with the same
     * key.
     */
    val metricaReporter: IReporter = run {
        val reporterConfig =
                ReporterConfig.newConfigBuilder("YOUR_METRICA_API_KEY").build()
        YandexMetrica.activateReporter(context, reporterConfig)
        YandexMetrica.getReporter(context, "YOUR_METRICA_API_KEY")
    }

    // Shared params come first; the entries listed here override them.
    val defaultParams: Map<String, Any?> = AnalyticsHolder.sharedParams + listOf(
        "is_debug" to false,
        "pay_version" to "0.2.1",
        "host_app" to context.applicationInfo.packageName
    )
}
