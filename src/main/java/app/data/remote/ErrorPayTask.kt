/*
 * Reports a payment error code and message for a pay id to the billing service inside runRequest.
 */
package app.data.remote

import app.net.ApiException
import app.util.runRequest

class ErrorPayTask(
    private val repository: BillingRepository,
    private val payId: String,
    private val errorCode: Int,
    private val errorMessage: String
) {
    suspend fun run(): Unit = runRequest {
        val response = repository.billingService.errorPay(payId, errorCode, errorMessage)
        
        if (!response.isSuccess) {
            // A null response code is reported as 0.
            throw ApiException(response.code ?: 0, response.error)
        }

        response.response!!
    }
}
