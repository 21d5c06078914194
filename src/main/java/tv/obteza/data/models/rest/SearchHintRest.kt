/*
 * Describes one search hint decoded by Gson; every field is nullable, so a key absent from the
 * JSON leaves that property null, and kinopoisk reads kinopoisk_r as a Float.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class SearchHintRest(
    @SerializedName("title") val title: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("thumb_wide_poster_url") val thumbWidePosterUrl: String?,
    @SerializedName("embedded_url") val embeddedUrl: String?,
    @SerializedName("sticker_image_url") val stickerUrl: String?,
    @SerializedName("kinopoisk_r") val kinopoisk: Float?
)
