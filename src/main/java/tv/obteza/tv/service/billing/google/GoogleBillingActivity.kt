package tv.obteza.tv.service.billing.google

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.net.ApiException
import base.ComponentBaseActivity
import billing.google.GoogleBillingListener
import billing2.BillingBindingInflater
import billing2.BillingResultContinuation
import billing2.PurchaseService
import billing2.ViewModelAccessor
import billing2.showPurchaseCoroutine
import billing2.startBillingCoroutine
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import dagger.hilt.android.AndroidEntryPoint
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch

/**
 * Buys a package (ACTION_BUY_PACKAGE, EXTRA_PACKAGE_ID) or a content (ACTION_BUY_EK, EXTRA_EK_ID)
 * through Google Play. The purchase runs once, on first creation; the presenter's states show
 * the progress and end the activity with the billing result (BillingResultContinuation).
 */
@AndroidEntryPoint
class GoogleBillingActivity : ComponentBaseActivity(BillingBindingInflater) {

    val presenter: PurchaseService by ViewModelLazy(
        PurchaseService::class,
        { ViewModelAccessor(this, 1)() as ViewModelStore },
        { ViewModelAccessor(this, 0)() as ViewModelProvider.Factory },
        { ViewModelAccessor(this, 2)() as CreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collecting starts before the purchase, so no state it emits is missed.
        val onState = BillingResultContinuation(this)
        lifecycleScope.launch { presenter.events.collect { onState(it) } }
        if (savedInstanceState == null) {
            when (intent?.action) {
                "ACTION_BUY_PACKAGE" -> lifecycleScope.launch {
                    showPurchaseCoroutine(intent.getIntExtra("EXTRA_PACKAGE_ID", -1), presenter, this@GoogleBillingActivity)
                }
                "ACTION_BUY_EK" -> lifecycleScope.launch {
                    startBillingCoroutine(intent.getIntExtra("EXTRA_EK_ID", -1), presenter, this@GoogleBillingActivity)
                }
            }
        }
    }

    companion object {
        /**
         * The answer to the product query of [listener]'s connection: the store's purchase screen
         * for the first product (a subscription through its first offer). No product, or a query
         * or launch that fails, fails the pending purchase with the response code (-1 for none).
         */
        @JvmStatic
        fun handleQueryResult(
            listener: GoogleBillingListener,
            activity: GoogleBillingActivity
        ): (BillingResult, List<ProductDetails>) -> Unit = { result, details ->
            var code = result.responseCode
            if (code == BillingClient.BillingResponseCode.OK) {
                code = -1
                val product = details.firstOrNull()
                if (product != null) {
                    val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
                    product.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
                    val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
                    code = listener.billingClient?.launchBillingFlow(activity, flow)?.responseCode ?: -1
                }
            }
            // On OK the purchase arrives in the listener's onPurchasesUpdated.
            if (code != BillingClient.BillingResponseCode.OK) {
                listener.billingClient?.endConnection()
                listener.continuation?.let {
                    if (it.isActive) it.resumeWithException(ApiException(code))
                }
            }
        }
    }
}
