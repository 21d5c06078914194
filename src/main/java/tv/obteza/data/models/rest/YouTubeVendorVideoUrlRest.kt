/*
 * Maps one stream entry from snake_case JSON keys; every field is nullable, so any of them may be
 * missing.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class YouTubeVendorVideoUrlRest(
        @SerializedName("stream_url")
        val streamUrl: String?,
        @SerializedName("quality_tag")
        val qualityTag: String?,
        @SerializedName("quality_description")
        val qualityDescription: String?,
        @SerializedName("duration")
        val duration: String?
)
