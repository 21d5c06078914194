package app.tv.billing

import androidx.lifecycle.viewModelScope
import app.content.BillingRepository
import app.content.PackageRepository
import app.model.Card2
import app.tv.billing.event.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tv.card.TvCardItem
import ui.base.BaseViewModel

/**
 * The saved cards screen: the cards of both card stores, and the delete prompt for a clicked card
 * (refused while processed orders exist).
 */
class TvPurchaseViewModel(
    val billingRepository: BillingRepository,
    val packageRepository: PackageRepository,
    private val tvCardItemClickedFlow: Flow<Any>,
) : BaseViewModel(

) {

    /** The card waiting for the delete prompt's answer. */
    var job: Card2? = null
    var hasProcessedOrders = false

    /** The clicked cards; the fragment passes each to onItemClicked. */
    val cardsFlow: Flow<Any> = tvCardItemClickedFlow

    private val cards = MutableStateFlow<List<TvCardItem>>(emptyList())
    val stateFlow: StateFlow<List<TvCardItem>> = cards

    val mutableEvents = MutableSharedFlow<ViewEvent>()

    val events: Flow<ViewEvent> = mutableEvents

    override fun onStart() = refresh()

    fun refresh() {
        viewModelScope.launch { reloadItems() }
    }

    /** Loads the orders' state and the cards, and publishes the cards. */
    suspend fun reloadItems() = LoadCardsJob(this)(cards)

    fun onItemClicked(item: Any) {
        if (item is TvCardItem) viewModelScope.launch { CardClickJob(this@TvPurchaseViewModel)(item) }
    }

    /** The delete prompt's answer: true deletes the pending card. */
    fun onDeleteDialogResult(result: Any?) {
        val card = job
        if (result == true && card != null) viewModelScope.launch { DeleteCardJob(this@TvPurchaseViewModel, card)() }
    }
}
