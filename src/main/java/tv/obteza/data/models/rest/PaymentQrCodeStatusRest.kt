/*
 * Gson model of a QR-code payment status reply: a purchase flag, a status string and a message,
 * each nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PaymentQrCodeStatusRest(
    @SerializedName("is_bought")
    var isBought: Boolean?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("message")
    val message: String?
)
