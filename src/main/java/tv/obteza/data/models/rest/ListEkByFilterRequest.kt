package tv.obteza.data.models.rest

import json.Json

/**
 * Filter groups plus a paging cursor; the cursor may be null.
 */
data class ListEkByFilterRequest(
    @Json("filter")
    val filter: List<FilterGroupRest>,
    @Json("cursor")
    val cursor: String?,
)
