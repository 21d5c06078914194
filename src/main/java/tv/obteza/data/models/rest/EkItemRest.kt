package tv.obteza.data.models.rest

import V6.c_2

/**
 * Only id, type, kinopoisk and rating are non-null. thumbBannerUrl is the one read-only field, so
 * it cannot be reassigned after construction.
 */
data class EkItemRest(
    @c_2("EK_id") var id: Int,
    @c_2("EK_type") var type: String,
    @c_2("EK_title") var title: String?,
    @c_2("genre") var genre: String?,
    @c_2("kinopoisk_r") var kinopoisk: Float,
    @c_2("year") var year: String?,
    @c_2("poster_url") var posterUrl: String?,
    @c_2("thumb_poster_url") var thumbPosterUrl: String?,
    @c_2("wide_poster_url") var widePosterUrl: String?,
    @c_2("thumb_wide_poster_url") var thumbWidePosterUrl: String?,
    @c_2("thumb_banner_url") val thumbBannerUrl: String?,
    @c_2("rating_value") var rating: Int,
    @c_2("sticker_image_url") var stickerUrl: String?
)
