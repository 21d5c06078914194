/*
 * Groups filters under one title and id, with items decoded into FilterRest entries.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class FilterGroupRest(
        @SerializedName("title")
        val title: String?,
        @SerializedName("filter_group_id")
        val id: Int?,
        @SerializedName("items")
        val items: List<FilterRest>?
)
