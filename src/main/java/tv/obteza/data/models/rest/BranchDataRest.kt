/*
 * Gson-mapped link data whose JSON keys carry a tilde prefix: channel, campaign and tags.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class BranchDataRest(
    @SerializedName("~channel") val channel: String?,
    @SerializedName("~campaign") val campaign: String?,
    @SerializedName("~tags") val tags: List<String>?,
)
