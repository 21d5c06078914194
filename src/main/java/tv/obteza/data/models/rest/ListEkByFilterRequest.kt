/*
 * Gson request body that pairs a list of filter groups with a nullable paging cursor.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ListEkByFilterRequest(
    @SerializedName("filter")
    val filter: List<FilterGroupRest>,
    @SerializedName("cursor")
    val cursor: String?,
)
