/*
 * Turns Play Billing client callbacks into the result of one suspended coroutine that waits for a
 * Purchase. billingClient, productId and continuation must be set before the callbacks fire, since
 * each callback reads them. onBillingSetupFinished queries details for productId as an in-app
 * product or a subscription and passes them to GoogleBillingActivity.handleQueryResult.
 * onPurchasesUpdated then resumes the coroutine with the first purchase or an ApiException. Each
 * failure path ends the connection, and each resume checks isActive, so a cancelled or already
 * completed continuation is left alone.
 */
package billing.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import app.net.ApiException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

/** A [type] of 0 queries one-time products, any other value queries subscriptions. */
class GoogleBillingListener(private val activity: GoogleBillingActivity, private val type: Int) :
    PurchasesUpdatedListener,
    BillingClientStateListener {

    var billingClient: BillingClient? = null

    var productId: String = ""

    var continuation: CancellableContinuation<Purchase>? = null

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode

        // The connection is ended on every purchase update, whether it succeeded or not.
        billingClient?.endConnection()

        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // An OK result with an empty list counts as a failure with code -1.
            if (purchases.isEmpty()) {
                continuation?.let {
                    if (it.isActive) it.resumeWithException(ApiException(-1))
                }
            } else {
                // Only the first purchase is used, and any further entries are ignored.
                val purchase = purchases[0]
                continuation?.let {
                    if (it.isActive) it.resumeWith(Result.success(purchase))
                }
            }

        } else {
            // A non-OK code fails with that billing response code. An OK result with a null list
            // also lands here and fails with the OK code.
            continuation?.let {
                if (it.isActive) it.resumeWithException(ApiException(responseCode))
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val activity = activity
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // A type of 0 maps to INAPP, and any other value, such as 1 or -1, maps to SUBS.
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(
                        if (type == 0) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
                    )
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

            // The query result goes to the function returned by handleQueryResult, which is built
            // from this listener and the activity.
            billingClient?.queryProductDetailsAsync(params) { result, queryResult ->
                GoogleBillingActivity.handleQueryResult(this, activity)(
                    result,
                    queryResult
                )
            }
        } else {

            billingClient?.endConnection()

            continuation?.let {
                if (it.isActive) it.resumeWithException(ApiException(responseCode))
            }
        }
    }

    /**
     * A lost connection is not retried, and the waiting coroutine fails with code -1.
     */
    override fun onBillingServiceDisconnected() {
        billingClient?.endConnection()

        continuation?.let {
            if (it.isActive) it.resumeWithException(ApiException(-1))
        }
    }
}
