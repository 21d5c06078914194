/*
 * Gson model of a list of EkMetadataRest items, with count and rating_count read as separate
 * values.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class RecommendationListRest(
    @field:SerializedName("EKs")
    val items: List<EkMetadataRest>?,
    @field:SerializedName("count")
    val count: Int?,
    @field:SerializedName("rating_count")
    val ratingCount: Int?
)
