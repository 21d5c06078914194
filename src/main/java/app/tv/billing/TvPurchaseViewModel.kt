package app.tv.billing

import androidx.lifecycle.viewModelScope
import app.billing.ProductDetails
import app.content.BillingRepository
import app.content.PackageRepository
import app.tv.list.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Each card click keeps the held product only if the clicked item equals it, and sets started to
 * whether a product was held.
 */
class TvPurchaseViewModel(
    private val billingRepository: BillingRepository,
    private val packageRepository: PackageRepository,
    private val tvCardItemClickedFlow: Flow<Any>,
) : BaseViewModel(

) {

    private var product: ProductDetails? = null
    private var started = false

    override fun collectTvCardClicks() {
        tvCardItemClickedFlow.onEach { item ->
            val productDetail = product

            // Example: holding P, click P gives started true and keeps P; click Q gives started
            // true and clears it; the next click gives started false.
            started = productDetail != null
            product = if (item == productDetail) productDetail else null
        }.launchIn(viewModelScope)
    }

    /**
     * The block runs on each collection, not when this is called.
     */
    override fun purchaseUpdates(): Flow<Any> = flow {
        emitAll(mutableEvents)
    }

    private val mutableEvents = MutableSharedFlow<Any>()

    val events = mutableEvents
}
