/*
 * Sends payment events to an injected Metrica reporter, tagging each one with the session status,
 * the merchant fields from the contact info and the fixed build and host parameters.
 */
package app.analytics

import android.content.Context
import app.parcel.ContactInfo
import com.yandex.metrica.IReporter
import payment.PaymentEvent

class SessionEventReporter(
    context: Context,
    contactInfo: ContactInfo,
    private val metricaReporter: IReporter,
    private val sessionHolder: PaymentSessionState
) {


    private val commonParams = mapOf(
        "is_debug" to false.toString(),
        "pay_version" to "0.2.1",
        "host_app" to context.applicationInfo.packageName
    )

    private val merchantParams = mapOf(
        "merchant_id" to contactInfo.name,
        "merchant_name" to contactInfo.address,
        "merchant_url" to contactInfo.phone,
    )


    fun report(event: PaymentEvent) {
        // The status is read on every call, so each event carries the session's current state.
        val sessionId = mapOf(
            "session_id" to sessionHolder.status
        )
        // Later maps override earlier ones, so event params replace the session, merchant and
        // common keys, and description replaces any "description" in event.params.
        val params = sessionId + merchantParams + commonParams + event.params +
                mapOf("description" to event.description)
        metricaReporter.reportEvent(event.eventName, params)
    }

}
