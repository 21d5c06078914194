package app.model

/**
 * Информация о qr-коде для оплаты и токен
 */
data class PaymentQrCode(val url: String, val token: String)
