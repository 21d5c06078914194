package app.billing.card

import androidx.lifecycle.viewModelScope
import app.content.BillingRepository
import app.data.remote.unsubscribePackageSuspend
import app.model.Goods
import billing.BillingStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import payment.PaymentCompletedEvent
import payment.PaymentEvent
import payment.PaymentFailedEvent
import payment.PaymentInProgressEvent
import ui.base.BaseViewModel

/** The unsubscribe confirmation's view model: unsubscribes [goods]' package on the server. */
class PlayerViewModel(
    private val billingRepository: BillingRepository
) : BaseViewModel() {

    lateinit var goods: Goods

    /** No replay or buffer: events emitted while nothing collects are dropped. */
    val statusEvents = MutableSharedFlow<PaymentEvent>()
    val screenEvents: SharedFlow<PaymentEvent> = statusEvents

    fun cancel() {
        viewModelScope.launch(block = CanceledEmitFunction(this))
    }

    fun unsubscribe() {
        viewModelScope.launch {
            statusEvents.emit(PaymentInProgressEvent)
            try {
                unsubscribePackageSuspend(billingRepository.repository, goods.packageId)
                statusEvents.emit(PaymentCompletedEvent)
                // The done label shows for 2 s before the screen closes with OK.
                delay(2000L)
                statusEvents.emit(PaymentFailedEvent(BillingStatus.OK))
            } catch (e: Throwable) {
                statusEvents.emit(PaymentFailedEvent(BillingStatus.ERROR, e))
            }
        }
    }
}
