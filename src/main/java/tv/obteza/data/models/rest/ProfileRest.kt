/*
 * Holds a user profile read from JSON through Gson, with each property bound to its snake_case key
 * by @SerializedName, including a nested list of push permission entries.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable, so callers must handle null for any of them; birthday and createdAt
 * become Date values in whatever format the Gson setup parses.
 */
data class ProfileRest(
        @SerializedName("profile_id")
        val id: Int?,
        @SerializedName("profile_name")
        val name: String?,
        @SerializedName("profile_avatar_url")
        val avatarUrl: String?,
        @SerializedName("profile_email")
        val email: String?,
        @SerializedName("phone_number")
        val phone: String?,
        @SerializedName("profile_birthday")
        val birthday: Date?,
        @SerializedName("profile_sex")
        val sex: String?,
        @SerializedName("logged_in")
        val loggedIn: Boolean?,
        @SerializedName("is_goodline")
        val isGoodLine: Boolean?,
        @SerializedName("master_profile_id")
        val masterProfileId: Int?,
        @SerializedName("megals")
        val megals: Int?,
        @SerializedName("created_at")
        val createdAt: Date?,
        @SerializedName("latitude")
        val latitude: Float?,
        @SerializedName("longitude")
        val longitude: Float?,
        @SerializedName("push_permissions")
        val pushPermissions: List<PushPermissionRest>?
)
