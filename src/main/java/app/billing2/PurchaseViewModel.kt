/*
 * Turns purchase and cancel requests into BillingFlowResult events on a shared flow. A purchase
 * emits Processing, asks the repository to check the account for the subscription's package id,
 * then emits Success and, two seconds later, an OK error that ends the flow. Any failure emits an
 * ERROR status carrying the exception.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import app.content.BillingRepository
import app.model.Goods
import dagger.hilt.android.lifecycle.HiltViewModel
import events.BillingError
import events.BillingFlowResult
import events.BillingProcessing
import events.BillingSuccess
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import billing.BillingStatus
import ui.base.BaseViewModel

@HiltViewModel
class PurchaseViewModel @Inject constructor(
    private val repository: BillingRepository
) : BaseViewModel() {

    /**
     * With no replay, events emitted while no collector is active are dropped rather than
     * buffered.
     */
    private val eventChannel = MutableSharedFlow<BillingFlowResult>()
    val events: SharedFlow<BillingFlowResult> = eventChannel

    var goods: Goods? = null
    var processing = false

    fun cancel() {
        viewModelScope.launch {
            eventChannel.emit(BillingError(BillingStatus.CANCELED))
        }
    }

    fun purchase() {
        viewModelScope.launch {
            // Processing is emitted before the account check, so it always precedes the result.
            eventChannel.emit(BillingProcessing)
            runPurchaseFlow()
        }
    }

    private suspend fun runPurchaseFlow() {
        processing = true
        try {
            // Only subscriptions carry a package id; anything else fails here
            val packageId = goods?.takeIf { it.goodType == "SUBSCRIPTION" }?.packageId
            // A null goods also fails here through the !! NullPointerException, which the catch
            // below reports as ERROR.
            repository.checkAccount(packageId!!)
            eventChannel.emit(BillingSuccess)
            // Keeps the success state visible for two seconds before the OK error ends the
            // payment.
            delay(2000L)
            eventChannel.emit(BillingError(BillingStatus.OK))
        } catch (ex: Throwable) {
            eventChannel.emit(BillingError(BillingStatus.ERROR, ex))
        }
    }
}
