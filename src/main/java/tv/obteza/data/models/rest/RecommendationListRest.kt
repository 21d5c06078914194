package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * count and ratingCount are independent of items; neither is checked against the list size.
 */
data class RecommendationListRest(
    @field:c_2("EKs")
    val items: List<EkMetadataRest>?,
    @field:c_2("count")
    val count: Int?,
    @field:c_2("rating_count")
    val ratingCount: Int?
)
