/*
 * Holds one bank entry decoded by Gson, mapping JSON keys such as logoURL and package_name to
 * Kotlin property names.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class SbpBankRest(
    @SerializedName("bankName") val bankName: String,
    @SerializedName("logoURL") val logoUrl: String,
    @SerializedName("schema") val schema: String,
    @SerializedName("package_name") val packageName: String?,
    @SerializedName("color") val color: String?
)
