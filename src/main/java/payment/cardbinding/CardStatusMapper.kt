/*
 * Maps the outcome of card status polling. responseMapper turns a CardStatusResponse into a
 * CardIdHolder, and errorMapper logs the failure and returns a rejected promise. A "Polling
 * cancelled" error becomes the same cancellation PaymentException with code 5 that
 * BindCardFunction uses. Both mappers are shared companion instances with arity 1.
 */
package payment.cardbinding

import app.logging.ContextUtil
import kotlin.jvm.internal.Lambda
import network.interceptor.CardStatusResponse
import network.interceptor.PaymentException
import promise.PromiseException
import promise.Responses

/** Mode 0 maps a status response to a card id; any other mode maps a polling error. */
class CardStatusMapper(arity: Int, val mode: Int) : Lambda<Any>(arity), Function1<Any, Any> {
    override fun invoke(p: Any): Any {
        return when (mode) {
            0 -> {
                val response = p as CardStatusResponse
                // The raw id gets a fixed prefix; for example, cardId 123 becomes "card-x123".
                CardIdHolder(
                    cardId = "card-x${response.cardId}"
                )
            }

            else -> {
                val error = p as PromiseException
                ContextUtil.log("Check status polling failed: ${error.message}")
                // The match is by exact message text, so any other wording is passed through
                // unchanged.
                val exceptionToReturn = if (error.message == "Polling cancelled") {
                    PaymentException("Card binding operation cancelled", 5)
                } else {
                    error
                }
                Responses.error<CardIdHolder>(exceptionToReturn)
            }
        }
    }

    companion object {
        @JvmField
        val responseMapper: CardStatusMapper = CardStatusMapper(arity = 1, mode = 0)

        @JvmField
        val errorMapper: CardStatusMapper = CardStatusMapper(arity = 1, mode = 1)
    }
}
