package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and rules is a var that can be replaced after construction.
 */
data class RecBlockMetadataRest(
    @field:c_2("RB_id")
    val id: Int?,
    @field:c_2("RB_title")
    val title: String?,
    @field:c_2("poster_url")
    val posterUrl: String?,
    @field:c_2("rules")
    var rules: List<String>?,
)
