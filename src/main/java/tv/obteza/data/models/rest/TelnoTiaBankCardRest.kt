/*
 * Holds bank card details that Gson maps by the given serialized key names.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Expiry month and year are kept as text, not numbers.
 */
data class TelnoTiaBankCardRest(
    @SerializedName("cardholder") val cardholder: String,
    @SerializedName("pan") val pan: String,
    @SerializedName("csc") val csc: String,
    @SerializedName("expiryMonth") val expiryMonth: String,
    @SerializedName("expiryYear") val expiryYear: String,
)
