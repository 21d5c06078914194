/*
 * Runs one store purchase through the billing backend and reports the result as events. purchase
 * builds a RemoteFetchCoroutine from its arguments and invokes it on the IO dispatcher. It repeats
 * the call while the status is still pending. The final response, a poll cutoff or any thrown
 * error becomes a sequence of events on events, which collectors receive.
 */
package app.billing

import app.content.BillingRepository
import app.content.RemoteFetchCoroutine
import app.events.DeclinedEvent
import app.events.ErrorEvent
import app.events.LoadingEvent
import app.events.ProgressEvent
import app.events.StatusEvent
import app.net.ApiException
import billing.BillingStatus
import billing.StoreType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import ui.base.BaseViewModel

class PurchaseViewModel(
    val billingRepository: BillingRepository
) : BaseViewModel() {

    /**
     * Created with no replay or buffer, so emit suspends until every current collector takes the
     * event, and an event emitted while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = eventChannel

    suspend fun purchase(
        productId: Int?,
        amount: Int?,
        taxType: String,
        source: String,
        mobile: String,
        isFreeTrialAvailable: Boolean,
        discountAmount: Float,
        allowFreeTrial: Boolean,
        paymentGatewayId: Int?,
        storeId: String,
        purchaseToken: StoreType
    ) {
        try {
            var response = withContext(Dispatchers.IO) {
                RemoteFetchCoroutine(
                    billingRepository,
                    source,
                    discountAmount,
                    taxType,
                    mobile,
                    isFreeTrialAvailable,
                    productId,
                    amount,
                    storeId.toInt(),
                    paymentGatewayId,
                    purchaseToken.storeName,
                    allowFreeTrial
                )()
            }

            // Poll while the payment is still pending, up to the retry count the server returns.
            var attempt = 0
            // The limit is read from the newest response on each pass, so with retries = 2 the
            // call runs at most three times: once at the start and twice more, each after waiting
            // delay.
            var pollLimitReached = false
            // Only an empty status or "progress" counts as pending, and any other value ends the
            // loop.
            while (response.status.isEmpty() || response.status == "progress") {
                if (attempt >= response.retries) {
                    pollLimitReached = true
                    break
                }
                delay(response.delay)
                attempt++
                response = withContext(Dispatchers.IO) {
                    RemoteFetchCoroutine(
                        billingRepository,
                        source,
                        discountAmount,
                        taxType,
                        mobile,
                        isFreeTrialAvailable,
                        productId,
                        amount,
                        storeId.toInt(),
                        paymentGatewayId,
                        purchaseToken.storeName,
                        allowFreeTrial
                    )()
                }
            }

            // The status is still pending here, so a loading event goes out first and ERROR
            // follows two seconds later.
            if (pollLimitReached) {
                eventChannel.emit(LoadingEvent())
                delay(2000L)
                eventChannel.emit(StatusEvent(BillingStatus.ERROR, ApiException(-1, null)))
                return
            }

            val status = response.status
            val message = response.message
            // Matching is exact and case-sensitive, so "declined" goes to the else branch.
            if (status == "cancelled" || status == "Declined") {
                eventChannel.emit(DeclinedEvent(message))
                eventChannel.emit(ProgressEvent(false, ApiException(-1, null)))
            } else {
                eventChannel.emit(ErrorEvent(message))
                delay(2000L)
                eventChannel.emit(StatusEvent(BillingStatus.OK, null))
            }
        } catch (error: Throwable) {
            delay(2000L)
            eventChannel.emit(StatusEvent(BillingStatus.ERROR, error))
        }
    }
}
