/*
 * Vendor login data read by Gson, where every field, including the isNeed flag, is nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class VendorAuthDataRest (
    @SerializedName("is_need") val isNeed: Boolean?,
    @SerializedName("vendor_id") val vendorId: Int?,
    @SerializedName("email") val email: String?,
    @SerializedName("password") val password: String?,
)
