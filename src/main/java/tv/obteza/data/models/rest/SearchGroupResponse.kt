/*
 * Search result group whose items stay raw Gson JsonObject values, imported here under the alias
 * CollectionItemRest.
 */
package tv.obteza.data.models.rest

import com.google.gson.JsonObject as CollectionItemRest
import com.google.gson.annotations.SerializedName

data class SearchGroupResponse(
    @SerializedName("search_group") val type: String?,
    @SerializedName("search_group_name") val name: String?,
    @SerializedName("results") var results: List<CollectionItemRest>?
)
