/*
 * Wraps Play Billing's callback API in one suspend call. Each call builds a fresh client, connects
 * it, asks for one subscription product's details and then ends the connection. The setup listener
 * and the query callback share the same continuation, and each outcome resumes it: the price, a
 * setup failure, a query failure or a disconnect.
 */
package pricing

import android.content.Context
import billing.GooglePlay
import billing.StoreType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The store's price text of a product: for Google Play the formatted monthly price of the
 * subscription's first offer, asked from Play Billing. Other stores tell no price, which gives "".
 * A failed connection or query, or a product without a monthly price, throws.
 */
suspend fun loadPriceText(context: Context, productId: String, storeType: StoreType?): String {
    // This check runs before any client is built, so a null or non-Play store never touches Play
    // Billing.
    if (storeType != GooglePlay) {
        return ""
    }
    return suspendCancellableCoroutine { continuation ->
        val client = BillingClient.newBuilder(context)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // On a failed setup the connection is ended before resuming, so no client is left
                // connected.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    client.endConnection()
                    continuation.resumeWithException(IllegalStateException("Billing setup failed: ${result.responseCode}"))
                    return
                }
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                client.queryProductDetailsAsync(params) { queryResult, details ->
                    client.endConnection()
                    // Only the first product and its first offer are read. If their phases have
                    // billing periods "P1W" and "P1M", the "P1M" phase's formatted price is used;
                    // with no "P1M" phase, price is null.
                    val price = details.firstOrNull()?.subscriptionOfferDetails?.firstOrNull()
                        ?.pricingPhases?.pricingPhaseList?.firstOrNull { it.billingPeriod == "P1M" }?.formattedPrice
                    // Both conditions must hold: a price read while the response code is not OK
                    // still fails.
                    if (queryResult.responseCode == BillingClient.BillingResponseCode.OK && price != null) {
                        continuation.resume(price)
                    } else {
                        continuation.resumeWithException(IllegalStateException("No monthly price for $productId: ${queryResult.responseCode}"))
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // The disconnect may come after the coroutine has already resumed or been
                // cancelled; the check skips resuming it a second time.
                if (continuation.isActive) {
                    continuation.resumeWithException(IllegalStateException("Billing service disconnected"))
                }
            }
        })
    }
}
