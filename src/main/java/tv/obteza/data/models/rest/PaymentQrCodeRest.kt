/*
 * Gson-parsed payment QR URL and token, both held as mutable, nullable vars.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PaymentQrCodeRest(
    @SerializedName("url")
    var url: String?,
    @SerializedName("token")
    var token: String?
)
