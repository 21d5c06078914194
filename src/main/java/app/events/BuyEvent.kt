package app.events

import app.net.ApiException
import billing.BillingStatus

/**
 * The buy progress screen's events: the payment's message or refusal, the closing status, a step
 * back (shouldPop pops the parent's stack), and the note that the card is still being charged.
 */
sealed interface BuyEvent

data class ProgressEvent(val shouldPop: Boolean, val error: ApiException?) : BuyEvent

data class StatusEvent(val status: BillingStatus, val error: Throwable?) : BuyEvent

data class ErrorEvent(val message: String) : BuyEvent

data class DeclinedEvent(val message: String) : BuyEvent

class LoadingEvent : BuyEvent
