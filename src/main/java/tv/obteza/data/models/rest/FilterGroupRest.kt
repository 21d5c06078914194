package tv.obteza.data.models.rest

import json.JsonKey

/**
 * Every field is nullable, so items may be null as well as empty.
 */
data class FilterGroupRest(
        @JsonKey("title")
        val title: String?,
        @JsonKey("filter_group_id")
        val id: Int?,
        @JsonKey("items")
        val items: List<FilterRest>?
)
