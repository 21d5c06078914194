package app.data.remote

import app.mapping.toEntityCard
import app.network.mapResponse

class GetCardsListCall(
    private val repository: BillingRepository,
    private val userId: String
) {
    /**
     * Each card is mapped with the store it was saved in; no card list maps to an empty list.
     */
    suspend fun run() = repository.billingService
        .getCardsList(userId)
        .mapResponse { it.toEntityCard() }
}
