/*
 * Same JSON keys as SearchGroupResponse, but results are typed as Any, so item shape isn't fixed
 * here.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class SearchGroupRest(
    @SerializedName("search_group") val type: String?,
    @SerializedName("search_group_name") val name: String?,
    @SerializedName("results") var results: List<Any>?
)
