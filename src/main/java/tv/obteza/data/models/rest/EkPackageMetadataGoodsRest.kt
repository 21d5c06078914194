/*
 * Holds the purchase state of one package as Gson parses it from JSON, with each value nullable so
 * an absent key reads as null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The property storeType is filled from the key store_name, and the five var properties can be
 * reassigned after parsing, unlike the val ones.
 */
data class EkPackageMetadataGoodsRest(

    @SerializedName("is_active")
    val isActive: Boolean?,

    @SerializedName("is_active_parent")
    var isActiveParent: Boolean?,

    @SerializedName("price")
    val price: Float?,

    @SerializedName("payment_text")
    val paymentText: String?,

    @SerializedName("ended_at")
    val endedAt: Date?,

    @SerializedName("cancelled_at")
    val cancelledAt: Date?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("tariffs")
    var tariffs: List<TariffRest>?,

    @SerializedName("parent_id")
    var parentId: Int?,

    @SerializedName("parent_name")
    var parentName: String?,

    @SerializedName("store_name")
    var storeType: String?,
)
