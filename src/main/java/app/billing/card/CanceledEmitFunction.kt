/*
 * When invoked, emits a payment failure with CANCELED status into the view model's status events.
 */
package app.billing.card

import billing.BillingStatus

import payment.PaymentFailedEvent

import kotlinx.coroutines.CoroutineScope

class CanceledEmitFunction(
	val viewModel: PlayerViewModel,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.statusEvents.emit(PaymentFailedEvent(BillingStatus.CANCELED))
	}
}
