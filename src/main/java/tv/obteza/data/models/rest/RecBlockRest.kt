package tv.obteza.data.models.rest

import U6.CollectionItemRest
import com.google.gson.annotations.SerializedName

/**
 * ekCount is stored apart from items; nothing here keeps it equal to items.size.
 */
data class RecBlockRest(
    @field:c_2("RB_id")
    val id: Int?,
    @field:c_2("RB_title")
    val title: String?,
    @field:c_2("RB_type")
    val type: String?,
    @field:c_2("RB_EKs_count")
    val ekCount: Int?,
    @field:c_2("EKs")
    var items: List<CollectionItemRest>?,
)
