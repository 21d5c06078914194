/*
 * Gson model of one block whose items stay raw JsonObject values, imported under the
 * CollectionItemRest alias.
 */
package tv.obteza.data.models.rest

import com.google.gson.JsonObject as CollectionItemRest
import com.google.gson.annotations.SerializedName

/**
 * ekCount is read from its own RB_EKs_count key, not counted from items.
 */
data class RecBlockRest(
    @field:SerializedName("RB_id")
    val id: Int?,
    @field:SerializedName("RB_title")
    val title: String?,
    @field:SerializedName("RB_type")
    val type: String?,
    @field:SerializedName("RB_EKs_count")
    val ekCount: Int?,
    @field:SerializedName("EKs")
    var items: List<CollectionItemRest>?,
)
