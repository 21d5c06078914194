/*
 * Checks a QR payment by id and maps the reply to a payment entity.
 */
package app.data.remote

import app.mapping.toEntityPay
import app.network.mapResponse

class CheckPaymentQrCall(
    private val repository: BillingRepository,
    private val qrId: String
) {
    suspend fun run() = repository.billingService
        .checkPaymentQr(qrId)
        .mapResponse { it.toEntityPay() }
}
