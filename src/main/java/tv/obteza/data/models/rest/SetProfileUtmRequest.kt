package tv.obteza.data.models.rest

import serialization.ApiField

/**
 * Both fields are nullable; data is a read-only map of string pairs.
 */
data class SetProfileUtmRequest(
    @ApiField("data") val data: Map<String, String>?,
    @ApiField("url") val url: String?
)
