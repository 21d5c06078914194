package tv.obteza.data.models.rest

import serialization.ApiField

/**
 * Both fields have defaults, so an instance can be built without arguments.
 */
data class SelectableEkRest(
    @ApiField("EK_id") val id: Int = 0,
    @ApiField("poster_url") val posterUrl: String = ""
)
