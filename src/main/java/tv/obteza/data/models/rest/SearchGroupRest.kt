package tv.obteza.data.models.rest

import serialization.ApiField

/**
 * Results are untyped, so each element must be type-checked before use.
 */
data class SearchGroupRest(
    @ApiField("search_group") val type: String?,
    @ApiField("search_group_name") val name: String?,
    @ApiField("results") var results: List<Any>?
)
