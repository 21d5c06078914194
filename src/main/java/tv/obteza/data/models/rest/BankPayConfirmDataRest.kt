/*
 * Gson-mapped result of a bank payment confirmation, with status, message, transaction and card
 * details, and retries and delay values, each nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class BankPayConfirmDataRest(
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("transaction_id") val transactionId: String?,
    @SerializedName("cancelled_reason") val cancelledReason: String?,
    @SerializedName("card_number") val cardNumber: String?,
    @SerializedName("retries") val retries: Int?,
    @SerializedName("delay") val delay: Long?,
)
