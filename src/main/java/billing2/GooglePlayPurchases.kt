package billing2

import android.content.Context
import app.net.ApiException
import billing.google.GoogleBillingListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

// The Play Billing calls of the purchase flows. [type] 0 is a one-time product (a content), any
// other a subscription (a package), as GoogleBillingListener takes it. A response code other
// than OK fails with ApiException(code); USER_CANCELED (1) is the flows' cancel.

private fun newClient(context: Context, listener: PurchasesUpdatedListener): BillingClient =
    BillingClient.newBuilder(context)
        .setListener(listener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

private fun productType(type: Int) = if (type == 0) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS

/** The store's purchase screen for [productId]; suspends until the store answers. */
suspend fun PurchaseService.requestPurchase(activity: GoogleBillingActivity, productId: String, type: Int = 0): Purchase =
    suspendCancellableCoroutine { continuation ->
        val listener = GoogleBillingListener(activity, type)
        val client = newClient(activity, listener)
        listener.billingClient = client
        listener.productId = productId
        listener.continuation = continuation
        client.startConnection(listener)
    }

/** A connected client, for the queries; the caller ends its connection. */
private suspend fun connect(context: Context): BillingClient = suspendCancellableCoroutine { continuation ->
    val client = newClient(context) { _, _ -> }
    client.startConnection(object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(client)
            } else {
                client.endConnection()
                if (continuation.isActive) continuation.resumeWithException(ApiException(billingResult.responseCode))
            }
        }

        override fun onBillingServiceDisconnected() {
            client.endConnection()
            if (continuation.isActive) continuation.resumeWithException(ApiException(-1))
        }
    })
}

private suspend fun BillingClient.owned(productId: String, type: Int): Purchase? = suspendCancellableCoroutine { continuation ->
    queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType(type)).build()) { result, purchases ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            continuation.resume(purchases.firstOrNull { productId in it.products })
        } else {
            continuation.resumeWithException(ApiException(result.responseCode))
        }
    }
}

/** The user's purchase of [productId] that Google Play holds, null when there is none. */
suspend fun PurchaseService.ownedPurchase(activity: GoogleBillingActivity, productId: String, type: Int): Purchase? {
    val client = connect(activity)
    try {
        return client.owned(productId, type)
    } finally {
        client.endConnection()
    }
}

/**
 * Consumes the user's earlier purchase of the one-time product [productId], so that it can be
 * bought again; false when there is none.
 */
suspend fun PurchaseService.grantPurchase(activity: GoogleBillingActivity, productId: String): Boolean {
    val client = connect(activity)
    try {
        val purchase = client.owned(productId, 0) ?: return false
        return suspendCancellableCoroutine { continuation ->
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result, _ ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    continuation.resume(true)
                } else {
                    continuation.resumeWithException(ApiException(result.responseCode))
                }
            }
        }
    } finally {
        client.endConnection()
    }
}
