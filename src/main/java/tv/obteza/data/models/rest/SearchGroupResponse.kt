package tv.obteza.data.models.rest

import app.tree.CollectionItemRest
import serialization.ApiField

/**
 * Like SearchGroupRest, but results are typed; results is mutable and may be null.
 */
data class SearchGroupResponse(
    @ApiField("search_group") val type: String?,
    @ApiField("search_group_name") val name: String?,
    @ApiField("results") var results: List<CollectionItemRest>?
)
