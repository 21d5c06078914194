/*
 * One push permission entry, as listed in ProfileRest.pushPermissions; every field, including the
 * isActive flag, may be null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PushPermissionRest(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("is_active")
        val isActive: Boolean?
)
