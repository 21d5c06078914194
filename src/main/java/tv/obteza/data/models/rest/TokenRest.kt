/*
 * Holds the access and refresh tokens from the server, with expiresIn read as a Long and tokenType
 * kept as given.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class TokenRest(
    @SerializedName("access_token")
    val accessToken: String?,

    @SerializedName("refresh_token")
    val refreshToken: String?,

    @SerializedName("expires_in")
    val expiresIn: Long?,

    @SerializedName("token_type")
    val tokenType: String?
)
