/*
 * Gson-mapped token response whose fields are all nullable, unlike AuthData, which holds the same
 * five values as non-null types.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class AuthAppResponse(
    @SerializedName("auth_next_step")
    val authNextStep: String?,

    @SerializedName("access_token")
    val accessToken: String?,

    @SerializedName("refresh_token")
    val refreshToken: String?,

    @SerializedName("expires_in")
    val expiresIn: Long?,

    @SerializedName("token_type")
    val tokenType: String?
)
