/*
 * Pairs a nullable string-to-string map under the key data with a nullable url.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class SetProfileUtmRequest(
    @SerializedName("data") val data: Map<String, String>?,
    @SerializedName("url") val url: String?
)
