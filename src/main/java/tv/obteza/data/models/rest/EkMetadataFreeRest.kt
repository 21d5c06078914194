package tv.obteza.data.models.rest

import V6.c_2

/**
 * Every field is nullable. isLastPage alone has no c_2 annotation, and embeddedUrl, cursor and
 * isLastPage stay reassignable after construction.
 */
data class EkMetadataFreeRest (
    @c_2("EK_id") val id: Int?,
    @c_2("EK_title") val title: String?,
    @c_2("EK_title_orig") val titleOrig: String?,
    @c_2("EK_type") val type: String?,
    @c_2("poster_url") val posterUrl: String?,
    @c_2("age_rating") val ageRating: Int?,
    @c_2("embedded_url") var embeddedUrl: String?,
    @c_2("year") val year: String?,
    @c_2("sticker_image_url") val stickerImageUrl: String?,
    @c_2("partner_label") val partnerLabel: String?,
    @c_2("cursor") var cursor: String?,
    var isLastPage: Boolean?
)
