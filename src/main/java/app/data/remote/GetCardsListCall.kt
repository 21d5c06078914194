package app.data.remote

import app.mapping.toEntityCard
import app.network.mapResponse

class GetCardsListCall(
    private val repository: BillingRepository,
    private val userId: String
) {
    /**
     * Each card is mapped on its own; an empty list maps to an empty list.
     */
    suspend fun run() = repository.billingService
        .getCardsList(userId)
        .mapResponse { cards -> cards.map { it.toEntityCard() } }
}
