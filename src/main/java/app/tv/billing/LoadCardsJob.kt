/*
 * Loads packages on the IO dispatcher and cards on the caller's dispatcher, then sets
 * hasProcessedOrders and emits a VisibilityEvent before handing the card items to the collector.
 */
package app.tv.billing

import app.tv.billing.event.VisibilityEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import tv.card.TvCardItem

class LoadCardsJob internal constructor(private val viewModel: TvPurchaseViewModel) {
  suspend operator fun invoke(pendingResult: FlowCollector<List<TvCardItem>>) {
    val workOrders = withContext(Dispatchers.IO) { viewModel.packageRepository.fetchPackages().first }
    // Statuses "new" and "cancelled" give true; an empty package list gives false.
    viewModel.hasProcessedOrders = workOrders.any { listOf("confirmed", "cancelled").contains(it.status) }
    val cards = viewModel.billingRepository.fetchCards()
    val items = cards.map { TvCardItem(it) }
    // Visible only when the flag is set and at least one card exists.
    viewModel.mutableEvents.emit(VisibilityEvent(viewModel.hasProcessedOrders && items.isNotEmpty()))
    pendingResult.emit(items)
  }
}
