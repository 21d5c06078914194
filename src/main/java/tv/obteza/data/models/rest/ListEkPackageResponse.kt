package tv.obteza.data.models.rest

import json.Json

/**
 * Both fields are nullable, so callers must handle a missing list or page flag.
 */
data class ListEkPackageResponse(
    @Json("EKs")
    val ekMetadatas: List<EkMetadataRest>?,
    @Json("is_last_page")
    val isLastPage: Boolean?,
)
