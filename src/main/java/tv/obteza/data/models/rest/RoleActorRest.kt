package tv.obteza.data.models.rest

import V6.c_2

/**
 * Each property drops the "actor_" prefix its key carries, e.g. id maps to "actor_id".
 */
data class RoleActorRest(
    @c_2("actor_id") val id: Int?,
    @c_2("actor_photo_url") val photoUrl: String?,
    @c_2("actor_name") val actorName: String?,
    @c_2("actor_orig_name") val actorOrigName: String?,
    @c_2("actor_role_name") val roleName: String?,
    @c_2("actor_role_type") val roleType: String?,
    @c_2("actor_is_favourite") val isFavourite: Boolean?,
)
