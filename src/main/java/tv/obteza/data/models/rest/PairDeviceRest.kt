/*
 * Gson-parsed record of a paired device, in which every field is nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Property names drop the JSON prefixes, so id reads "dev_id", mac reads "pair_mac", name reads
 * "dev_name" and type reads "dev_type".
 */
data class PairDeviceRest(
    @SerializedName("dev_id")
    val id: Int?,
    @SerializedName("pair_mac")
    val mac: String?,
    @SerializedName("dev_name")
    val name: String?,
    @SerializedName("pair_token")
    val pairToken: String?,
    @SerializedName("dev_type")
    val type: String?,
    @SerializedName("is_deleted")
    val isDeleted: Boolean?,
    @SerializedName("owner")
    val owner: String?
)
