package tv.obteza.data.models.rest

import json.Json

/**
 * Reads the "items" key, not "EKs"; the list is declared non-null.
 */
data class ListReceiptsResponse(
    @Json("items")
    val items: List<ReceiptRest>
)
