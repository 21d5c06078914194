package app.model

/**
 * Результат покупки
 */
data class PurchaseResult(
    val orderId: String?,
    val skus: ArrayList<String>,
    val token: String,
    val isAutoRenewing: Boolean
)
