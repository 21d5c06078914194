/*
 * Holds a tag that Gson reads from tag_id and tag_name; either may be null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class TagRest(
    @SerializedName("tag_id")
    val id: Int?,

    @SerializedName("tag_name")
    var name: String?
)
