/*
 * Forwards each event to the shared Metrica reporter along with MetricaClient's default
 * parameters.
 */
package app.analytics

import bridarel.EventHandler
import bridarel.BridarelEvent

class MetricaEventReporter : EventHandler {
    override fun report(event: BridarelEvent) {
        val instance = MetricaClient.instance
        // The right-hand map wins, so default parameters replace event fields with the same key.
        val params = event.fields + instance.defaultParams
        instance.metricaReporter.reportEvent(event.eventName, params)
    }
}
