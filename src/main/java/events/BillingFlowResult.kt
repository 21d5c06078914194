package events

import billing.BillingStatus

/**
 * The resubscribe screen's events: processing, success, and the result that closes the screen
 * (OK after a success, else CANCELED or ERROR with its cause).
 */
sealed interface BillingFlowResult

object BillingProcessing : BillingFlowResult

object BillingSuccess : BillingFlowResult

data class BillingError(val status: BillingStatus, val cause: Throwable? = null) : BillingFlowResult
