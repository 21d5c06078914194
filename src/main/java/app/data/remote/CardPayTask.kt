/*
 * Sends a card payment for a pay id through the billing service inside runRequest and maps the
 * reply to a payment entity with mapResponse.
 */
package app.data.remote

import app.mapping.toEntityPay
import app.network.mapResponse
import app.util.runRequest

class CardPayTask(
    private val repository: BillingRepository,
    private val payId: String,
    private val amount: Float,
    private val cardNumber: String,
    private val cardExpiry: String,
    private val saveCard: Boolean?,
    private val expiryMonth: Int?,
    private val expiryYear: Int?,
    private val bonusPoints: Int?,
    private val discount: Int?,
    private val email: String,
    private val isRecurrent: Boolean
) {
    suspend fun run() = runRequest {
        // The service takes flags as integers, so a null saveCard is sent as 0, like false.
        val saveCardInt = if (saveCard == true) 1 else 0
        val isRecurrentInt = if (isRecurrent) 1 else 0

        // Argument order must match cardPay; nullable month, year, bonus and discount values are
        // passed unchanged.
        val response = repository.billingService.cardPay(
            payId,
            amount,
            cardNumber,
            cardExpiry,
            saveCardInt,
            expiryMonth,
            expiryYear,
            bonusPoints,
            discount,
            email,
            "",
            isRecurrentInt
        )

        response
            .mapResponse { it.toEntityPay() }
    }
}
