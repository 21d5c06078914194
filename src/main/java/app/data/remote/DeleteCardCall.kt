/*
 * Deletes a card by id via the billing service without runRequest, throwing ApiException when the
 * response is unsuccessful.
 */
package app.data.remote

import app.net.ApiException

class DeleteCardCall(
    private val repository: BillingRepository,
    private val cardId: String
) {
    suspend fun run() {
        val response = repository.billingService.deleteCard(cardId)
        
        if (!response.isSuccess) {
            throw ApiException(response.code ?: 0, response.error)
        }

        response.response!!
    }
}
