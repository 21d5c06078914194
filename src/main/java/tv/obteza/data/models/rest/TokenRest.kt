package tv.obteza.data.models.rest

import V6.c_2

/**
 * All four fields may be null, so check both tokens before use.
 */
data class TokenRest(
    @c_2("access_token")
    val accessToken: String?,

    @c_2("refresh_token")
    val refreshToken: String?,

    @c_2("expires_in")
    val expiresIn: Long?,

    @c_2("token_type")
    val tokenType: String?
)
