package tv.obteza.data.models.rest

import V6.c_2
import java.util.Date

/**
 * Every property is nullable, so callers must handle any of them being null. The annotation
 * strings differ from the property names, for example profile_id for id and megals unchanged.
 */
data class ProfileRest(
        @c_2("profile_id")
        val id: Int?,
        @c_2("profile_name")
        val name: String?,
        @c_2("profile_avatar_url")
        val avatarUrl: String?,
        @c_2("profile_email")
        val email: String?,
        @c_2("phone_number")
        val phone: String?,
        @c_2("profile_birthday")
        val birthday: Date?,
        @c_2("profile_sex")
        val sex: String?,
        @c_2("logged_in")
        val loggedIn: Boolean?,
        @c_2("is_goodline")
        val isGoodLine: Boolean?,
        @c_2("master_profile_id")
        val masterProfileId: Int?,
        @c_2("megals")
        val megals: Int?,
        @c_2("created_at")
        val createdAt: Date?,
        @c_2("latitude")
        val latitude: Float?,
        @c_2("longitude")
        val longitude: Float?,
        @c_2("push_permissions")
        val pushPermissions: List<PushPermissionRest>?
)
