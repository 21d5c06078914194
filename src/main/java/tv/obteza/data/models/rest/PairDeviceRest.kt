package tv.obteza.data.models.rest

import json.Json

/**
 * Every field is nullable; id reads "dev_id" and mac reads "pair_mac".
 */
data class PairDeviceRest(
    @Json("dev_id")
    val id: Int?,
    @Json("pair_mac")
    val mac: String?,
    @Json("dev_name")
    val name: String?,
    @Json("pair_token")
    val pairToken: String?,
    @Json("dev_type")
    val type: String?,
    @Json("is_deleted")
    val isDeleted: Boolean?,
    @Json("owner")
    val owner: String?
)
