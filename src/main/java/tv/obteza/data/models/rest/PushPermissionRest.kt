package tv.obteza.data.models.rest

import V6.c_2

/**
 * Element type of ProfileRest.pushPermissions; every field, isActive included, may be null.
 */
data class PushPermissionRest(
        @c_2("id")
        val id: Int?,
        @c_2("name")
        val name: String?,
        @c_2("title")
        val title: String?,
        @c_2("is_active")
        val isActive: Boolean?
)
