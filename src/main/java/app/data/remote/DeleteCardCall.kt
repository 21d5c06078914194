package app.data.remote

import app.errors.ApiException

class DeleteCardCall(
    private val repository: BillingRepository,
    private val cardId: String
) {
    suspend fun run() {
        val response = repository.billingService.deleteCard(cardId)
        
        if (!response.isSuccess()) {
            throw ApiException(response.error, response.code ?: 0)
        }

        // Throws NullPointerException if a successful response has a null response field.
        response.response!!
    }
}
