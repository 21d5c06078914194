package tv.obteza.data.models.rest

import json.JsonKey

/**
 * Every field may be null; only isLastPage and items are mutable.
 */
data class FilteredEkBlockRest(
        @JsonKey("title")
        val title: String?,
        @JsonKey("count")
        val count: Int?,
        @JsonKey("is_last_page")
        var isLastPage: Boolean?,
        @JsonKey("EKs")
        var items: List<EkMetadataRest>?
)
