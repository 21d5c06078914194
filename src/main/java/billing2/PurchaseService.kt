package billing2

import androidx.lifecycle.ViewModel
import app.content.BillingRepository
import app.content.PackageRepository
import app.data.remote.ErrorPayTask
import app.net.ApiException
import billing.BillingState
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * The Google Play purchase screen's view model: the order is registered on the backend, bought
 * in the store, then reported back (or reported as failed). [events] and [states] are one flow.
 */
class PurchaseService(
    val billingRepository: BillingRepository,
    val packageRepository: PackageRepository
) : ViewModel() {
    val repository: BillingRepository get() = billingRepository
    val billing: BillingRepository get() = billingRepository
    val packages: PackageRepository get() = packageRepository

    val events = MutableSharedFlow<BillingState>()
    val states: MutableSharedFlow<BillingState> get() = events

    /** Hands the store's purchase to the backend for the order [purchaseId]. */
    suspend fun finishPurchase(purchase: Purchase, purchaseId: String, ekId: Int?, packageId: Int?, type: String) =
        withContext(Dispatchers.IO) {
            val response = billingRepository.repository.billingService.androidPay(
                purchase.packageName,
                purchase.products.firstOrNull() ?: "",
                purchase.purchaseToken,
                purchase.orderId ?: "",
                purchaseId,
                packageId,
                ekId,
                type
            )
            if (!response.isSuccess) throw ApiException(response.code ?: 0, response.error)
            response.response!!
        }

    /** Tells the backend that the order [purchaseId] failed, with the error's code and text. */
    suspend fun reportError(purchaseId: String, throwable: Throwable) {
        val code = (throwable as? ApiException)?.code ?: 0
        withContext(Dispatchers.IO) {
            ErrorPayTask(billingRepository.repository, purchaseId, code, throwable.message ?: "").run()
        }
    }
}
