package app.model

/**
 * Текущий статус оплаты
 */
data class PaymentQrCodeStatus(val isBought: Boolean, val status: String, val message: String)
