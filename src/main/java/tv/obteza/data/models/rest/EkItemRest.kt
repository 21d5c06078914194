/*
 * Holds one catalogue item as Gson reads it from a REST response, with each property bound to the
 * JSON key in its SerializedName annotation, so a Kotlin property can be renamed without changing
 * the wire format.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Only id, type, kinopoisk and rating are declared non-null, and every other field may be absent;
 * thumbBannerUrl alone is val.
 */
data class EkItemRest(
    @SerializedName("EK_id") var id: Int,
    @SerializedName("EK_type") var type: String,
    @SerializedName("EK_title") var title: String?,
    @SerializedName("genre") var genre: String?,
    @SerializedName("kinopoisk_r") var kinopoisk: Float,
    @SerializedName("year") var year: String?,
    @SerializedName("poster_url") var posterUrl: String?,
    @SerializedName("thumb_poster_url") var thumbPosterUrl: String?,
    @SerializedName("wide_poster_url") var widePosterUrl: String?,
    @SerializedName("thumb_wide_poster_url") var thumbWidePosterUrl: String?,
    @SerializedName("thumb_banner_url") val thumbBannerUrl: String?,
    @SerializedName("rating_value") var rating: Int,
    @SerializedName("sticker_image_url") var stickerUrl: String?
)
