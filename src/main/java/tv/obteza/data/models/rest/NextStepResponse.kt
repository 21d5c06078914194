/*
 * Gson-parsed, nullable auth next-step string read from "auth_next_step".
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class NextStepResponse(
    @SerializedName("auth_next_step")
    val authNextStep: String?,
)
