/*
 * Registers a payment with the billing service under CoroutineUtils.retry and returns the purchase
 * id, throwing ApiException when the call fails.
 */
package app.data.remote

import app.util.CoroutineUtils
import app.net.ApiException
import tv.obteza.data.models.rest.PurchaseIdRest

suspend fun registerPayLauncher(
    repository: BillingRepository,
    productId: String,
    paymentMethod: String,
    offerId: Int?,
    contentId: Int?
) =
    CoroutineUtils.retry(
        block = {
            val registerPay = repository.billingService.registerPay(productId, paymentMethod, offerId, contentId)
            if (!registerPay.isSuccess) {
                // A missing status code becomes 0, and the response's error text goes into the
                // exception.
                throw ApiException(registerPay.code ?: 0, registerPay.error)
            }
            (registerPay.response!! as PurchaseIdRest).purchaseId
        }
    )
