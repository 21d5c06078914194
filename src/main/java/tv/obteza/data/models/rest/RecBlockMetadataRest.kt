/*
 * Gson model of a block's metadata, read from keys such as RB_id; rules is a var, so it can be
 * replaced after parsing.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class RecBlockMetadataRest(
    @field:SerializedName("RB_id")
    val id: Int?,
    @field:SerializedName("RB_title")
    val title: String?,
    @field:SerializedName("poster_url")
    val posterUrl: String?,
    @field:SerializedName("rules")
    var rules: List<String>?,
)
