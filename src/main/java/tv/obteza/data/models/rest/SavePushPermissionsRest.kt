package tv.obteza.data.models.rest

import V6.c_2

/**
 * pushPermissions has no default and is non-null, though it may be empty.
 */
data class SavePushPermissionsRest(@c_2("push_permissions") val pushPermissions: List<PushPermissionRest>)
