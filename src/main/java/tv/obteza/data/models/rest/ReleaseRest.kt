package tv.obteza.data.models.rest

import V6.c_2

/**
 * Only availableReleaseQuality lacks a default, so each constructor call must pass it, even as
 * null; its key is "size".
 */
data class ReleaseRest(
    @c_2("content_url") val contentUrl: String? = "",
    @c_2("smarttv_url") val smartTvUrl: String? = "",
    @c_2("original_url") val originalUrl: String? = "",
    @c_2("title") val title: String? = "",
    @c_2("poster_url") val posterUrl: String? = "",
    @c_2("content_tags") val contentTags: String? = "",
    @c_2("vendor_name") val vendorName: String? = "",
    @c_2("preview_timer") val previewTime: Int? = null,
    @c_2("drm") val drm: DrmExtraRest? = null,
    @c_2("type") val type: String? = null,
    @c_2("size") val availableReleaseQuality: AvailableReleaseQualityRest?,
)
