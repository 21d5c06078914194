package tv.obteza.data.models.rest

import json.Json

/**
 * Same JSON keys as ListEkPackageResponse, but both fields are declared non-null here.
 */
data class ListHistoryResponse(
    @Json("EKs")
    val ekMetadataList: List<EkMetadataRest>,
    @Json("is_last_page")
    val isLastPage: Boolean,
)
