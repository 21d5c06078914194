/*
 * Feeds ConfirmBuyFragment through one shared flow of purchase events. onStart loads the saved
 * cards and emits PurchaseDetails for the first one, but only if goods is already set.
 * submitPurchase emits PurchaseSuccess for a card, and startPurchase emits PurchaseFinished.
 */
package ui.payment.confirm

import androidx.lifecycle.viewModelScope
import app.content.BillingRepository
import app.model.Card2
import app.model.Goods
import billing.BillingStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.BaseViewModel
import ui.payment.events.PurchaseDetails
import ui.payment.events.PurchaseFinished
import ui.payment.events.PurchaseEvent
import ui.payment.events.PurchaseSuccess

@HiltViewModel
class ConfirmBuyViewModel @Inject constructor(
    private val billingRepository: BillingRepository
) : BaseViewModel() {
    /**
     * With no replay or buffer, emit suspends until collectors take the event, and it is dropped
     * when nothing is collecting.
     */
    private val purchaseChannel = MutableSharedFlow<PurchaseEvent>()
    val purchaseEvents: SharedFlow<PurchaseEvent> = purchaseChannel

    var goods: Goods? = null

    override fun onStart() {
        viewModelScope.launch {
            val cards = billingRepository.fetchCards()
            // An empty card list emits nothing, so the screen is never filled in.
            val card = cards.firstOrNull()

            if (card != null) {
                withContext(Dispatchers.Main) {
                    showPurchaseState(card)
                }
            }
        }
    }

    fun startPurchase() {
        viewModelScope.launch {
            val purchasedResult = BillingStatus.OK
            if (purchasedResult == BillingStatus.OK) {
                purchaseChannel.emit(PurchaseFinished)
            }
        }
    }

    fun submitPurchase(card: Card2) {
        viewModelScope.launch {
            // Emitted on viewModelScope, so the event can still be delivered after the caller's
            // view is gone, as long as a collector remains.
            purchaseChannel.emit(PurchaseSuccess(card))
        }
    }

    private suspend fun showPurchaseState(card: Card2) {
        // Goods are set by the fragment; without them there is nothing to show
        goods?.let { goods ->
            purchaseChannel.emit(PurchaseDetails(goods, card))
        }
    }
}
