package tv.obteza.data.models.rest

import json.Json

/**
 * Uses camelCase JSON keys, unlike the snake_case keys of neighbouring models.
 */
data class MoreTvAuthRest(
    @Json("accessToken")
    val accessToken: String?,
    @Json("refreshToken")
    val refreshToken: String?
)
