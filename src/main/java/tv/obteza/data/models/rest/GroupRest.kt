/*
 * Groups a list of films under one actor role type, decoded from JSON.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GroupRest(@field:SerializedName("actor_role_type") val roleType: String?, @field:SerializedName("films") val films: List<EkMetadataRest>?)
