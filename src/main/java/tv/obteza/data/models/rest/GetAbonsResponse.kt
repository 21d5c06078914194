/*
 * Gson-mapped response holding an optional auth next step and an optional abons list.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetAbonsResponse(
    @SerializedName("auth_next_step") val authNextStep: String?,
    @SerializedName("abons") val abons: List<AbonRest>?
)
