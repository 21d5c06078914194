/*
 * Gson-mapped card payment result with status, confirm URL, message, cancellation reason,
 * transaction id and nullable retries and delay.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class CardPayResultRest(
    @SerializedName("status") val status: String?,
    @SerializedName("confirm_url") val confirmUrl: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("cancelled_reason") val cancelledReason: String?,
    @SerializedName("transaction_id") val transactionId: String?,
    @SerializedName("retries") val retries: Int?,
    @SerializedName("delay") val delay: Long?,
)
