/*
 * Gson model of an actor credit: JSON keys prefixed actor_ map to id, photo, names, role name and
 * type, and favourite flag.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class RoleActorRest(
    @SerializedName("actor_id") val id: Int?,
    @SerializedName("actor_photo_url") val photoUrl: String?,
    @SerializedName("actor_name") val actorName: String?,
    @SerializedName("actor_orig_name") val actorOrigName: String?,
    @SerializedName("actor_role_name") val roleName: String?,
    @SerializedName("actor_role_type") val roleType: String?,
    @SerializedName("actor_is_favourite") val isFavourite: Boolean?,
)
