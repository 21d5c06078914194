/*
 * Fetches a payment QR code at an optional requested size and maps the billing service's response
 * through RemoteMapper.
 */
package app.data.remote

import app.model.PaymentQrCode

import app.image.ListUtils
import app.mapping.RemoteMapper

suspend fun paymentQrCoroutine(
    repository: BillingRepository,
    qrWidth: Int?,
    qrHeight: Int?
): PaymentQrCode =
    ListUtils.mapResponse(
        apiResponse = repository.billingService.getPaymentQr(qrWidth, qrHeight),
        transform = RemoteMapper(14)
    )
