package tv.obteza.data.models.rest

import json.JsonKey

/**
 * Every field is nullable, including isSelected, so null is a separate state from false.
 */
data class FilterRest(
        @JsonKey("filter_id")
        val id: Int?,
        @JsonKey("title")
        val title: String?,
        @JsonKey("value")
        val value: String?,
        @JsonKey("value2")
        val value2: String?,
        @JsonKey("rules")
        val rules: String?,
        @JsonKey("is_selected")
        val isSelected: Boolean?
)
