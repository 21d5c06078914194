/*
 * Cancels a payment by id through the billing service, wrapped in runRequest.
 */
package app.data.remote

import app.net.ApiException
import app.util.runRequest

class CancelPayTask(
    private val repository: BillingRepository,
    private val payId: String
) {
    suspend fun run(): Unit = runRequest {
        val response = repository.billingService.cancelPay(payId)
        
        if (!response.isSuccess) {
            // A missing code becomes 0, so the exception always gets a number.
            throw ApiException(response.code ?: 0, response.error)
        }

        response.response!!
    }
}
