/*
 * Runs listingCreateSuspend for the purchase on the IO dispatcher, passing the fragment's view
 * model.
 */
package app.billing

import app.model.Card2
import app.model.Goods
import billing.StoreType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PaymentProcessor(
  private val fragment: BuyProgressFragment,
  private val token: String?,
  private val card: Card2?,
  private val goods: Goods,
  private val storeType: StoreType,
  private val isTest: Boolean,
) {
  suspend fun process() {
    // The view model is fetched before the dispatcher switch, on the caller's thread.
    val viewModel = fragment.viewModelDelegate.value
    withContext(Dispatchers.IO) {
      listingCreateSuspend(
        goods,
        token,
        card,
        viewModel,
        storeType,
        isTest,
      )
    }
  }
}
