/*
 * Non-null auth token values; construction requires all five fields.
 */
package tv.obteza.data.models.rest

data class AuthData(
    val authNextStep: String,
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val tokenType: String
)
