/*
 * Sends an Android Pay purchase to the billing service under CoroutineUtils.retry and maps the
 * reply with a DispatchLambda built from the content id.
 */
package app.data.remote

import app.util.CoroutineUtils
import app.image.ListUtils
import app.player.DispatchLambda

/**
 * The token is read inside the block, so every run of the block uses the repository's current
 * token.
 */
suspend fun androidPayLauncher(
    repository: BillingRepository,
    productId: String,
    purchaseToken: String,
    orderId: String,
    signature: String,
    offerId: Int?,
    contentId: Int?,
    payload: String
) =
    CoroutineUtils.retry(
        block = {
            val token = repository.retryPolicy.token
            val androidPay = repository.billingService.androidPay(token, productId, purchaseToken, orderId, signature, offerId, contentId, payload)
            ListUtils.mapResponse(
                androidPay,
                DispatchLambda(contentId, 10)
            )
        }
    )
