package tv.obteza.data.models.rest

import serialization.ApiField

/**
 * Every field is nullable, so a hint may lack even its id. Id and year are strings; the rating is
 * a Float.
 */
data class SearchHintRest(
    @ApiField("title") val title: String?,
    @ApiField("id") val id: String?,
    @ApiField("year") val year: String?,
    @ApiField("type") val type: String?,
    @ApiField("image_url") val imageUrl: String?,
    @ApiField("thumb_wide_poster_url") val thumbWidePosterUrl: String?,
    @ApiField("embedded_url") val embeddedUrl: String?,
    @ApiField("sticker_image_url") val stickerUrl: String?,
    @ApiField("kinopoisk_r") val kinopoisk: Float?
)
