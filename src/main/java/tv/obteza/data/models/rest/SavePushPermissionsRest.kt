/*
 * Gson wrapper that puts a list of push permission entries under "push_permissions".
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class SavePushPermissionsRest(@SerializedName("push_permissions") val pushPermissions: List<PushPermissionRest>)
