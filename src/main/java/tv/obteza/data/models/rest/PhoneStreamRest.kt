/*
 * Gson model of a phone stream reply, holding a direct stream URL, an adaptive HLS URL, a name, a
 * poster URL and four counter values read from JSON keys prefixed counter_.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Only type and previewTime have defaults, so Kotlin code building this class directly may leave
 * those two out.
 */
data class PhoneStreamRest(
    @SerializedName("stream_url")
    val streamUrl: String?,
    @SerializedName("abr_hls_url")
    val hlsStreamUrl: String?,
    @SerializedName("stream_name")
    val streamName: String?,
    @SerializedName("stream_poster_url")
    val streamPosterUrl: String?,
    @SerializedName("counter_cat_id")
    val counterCatId: Int?,
    @SerializedName("counter_vc_id")
    val counterVcId: Int?,
    @SerializedName("counter_account")
    val counterAccount: String?,
    @SerializedName("counter_tmsec")
    val counterTmsec: String?,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("preview_timer")
    val previewTime: Int? = null
)
