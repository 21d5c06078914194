package payment

import billing.BillingStatus

/** What the unsubscribe screen shows: progress, the done label, or the end with its result. */
sealed interface PaymentEvent

object PaymentInProgressEvent : PaymentEvent

object PaymentCompletedEvent : PaymentEvent

/** The end of the flow: the activity finishes with [status] (the error, if any, as extra). */
data class PaymentFailedEvent(val status: BillingStatus, val throwable: Throwable? = null) : PaymentEvent
