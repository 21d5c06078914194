/*
 * Gson model of a release: its URLs, display text, tags, vendor, optional DRM extras and the
 * available qualities.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "size" feeds availableReleaseQuality and "preview_timer" feeds previewTime, so
 * renaming either property keeps the wire names; the non-null defaults apply only when built from
 * Kotlin.
 */
data class ReleaseRest(
    @SerializedName("content_url") val contentUrl: String? = "",
    @SerializedName("smarttv_url") val smartTvUrl: String? = "",
    @SerializedName("original_url") val originalUrl: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("poster_url") val posterUrl: String? = "",
    @SerializedName("content_tags") val contentTags: String? = "",
    @SerializedName("vendor_name") val vendorName: String? = "",
    @SerializedName("preview_timer") val previewTime: Int? = null,
    @SerializedName("drm") val drm: DrmExtraRest? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("size") val availableReleaseQuality: AvailableReleaseQualityRest?,
)
