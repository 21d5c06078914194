/*
 * Gson-mapped bank payment start data: a URL and payment identifier.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class BankPayPaymentDataRest(
    @SerializedName("url") val url: String?,
    @SerializedName("payment_id") val paymentId: String?,
)
