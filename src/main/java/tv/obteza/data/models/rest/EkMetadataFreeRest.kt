/*
 * Holds an item's metadata as Gson reads it, with every field nullable so that absent keys parse
 * without error.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * embeddedUrl, cursor and isLastPage are var so callers can set them after parsing; isLastPage has
 * no SerializedName, so Gson matches it by its own name.
 */
data class EkMetadataFreeRest (
    @SerializedName("EK_id") val id: Int?,
    @SerializedName("EK_title") val title: String?,
    @SerializedName("EK_title_orig") val titleOrig: String?,
    @SerializedName("EK_type") val type: String?,
    @SerializedName("poster_url") val posterUrl: String?,
    @SerializedName("age_rating") val ageRating: Int?,
    @SerializedName("embedded_url") var embeddedUrl: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("sticker_image_url") val stickerImageUrl: String?,
    @SerializedName("partner_label") val partnerLabel: String?,
    @SerializedName("cursor") var cursor: String?,
    var isLastPage: Boolean?
)
