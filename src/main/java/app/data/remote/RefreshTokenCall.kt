/*
 * Exchanges a refresh token for a new Token. The request goes through the holder's no-auth
 * AuthService with the refresh_token grant type, and every failure reaches the caller as
 * AuthException, ClientException or a cancellation.
 */
package app.data.remote

import app.error.ClientException
import app.model.Token
import app.net.AuthException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

class RefreshTokenCall(
    private val authServices: AuthServiceHolder,
    private val refreshToken: String,
) {
    suspend fun execute(): Token {
        try {
            val apiResponse = authServices.authServiceNoAuth.refreshToken(
                refreshToken = refreshToken,
                clientId = "YOUR_CLIENT_ID",
                clientSecret = "YOUR_CLIENT_SECRET",
                grandType = "refresh_token",
            )
            // A successful reply with no body is also a failure, and this check lets the fields
            // below be read without null checks.
            if (!apiResponse.isSuccess || apiResponse.response == null) {
                throw AuthException(apiResponse.message)
            }

            val token = apiResponse.response
            // A null expiresIn becomes 0, and null strings become empty.
            return Token(
                expiresIn = token.expiresIn ?: 0L,
                accessToken = token.accessToken.orEmpty(),
                refreshToken = token.refreshToken.orEmpty(),
                tokenType = token.tokenType.orEmpty(),
            )
        } catch (throwable: Throwable) {
            // AuthException, ClientException and cancellation propagate unchanged, including the
            // one thrown above.
            if (throwable is AuthException || throwable is ClientException || throwable is CancellationException) {
                throw throwable
            }

            // Any other failure is reported as an AuthException.
            val authException = if (throwable is HttpException) {
                // For HttpException this is Retrofit's HTTP status message rather than the
                // exception's own message.
                AuthException(throwable.message())
            } else {
                AuthException(throwable.message)
            }
            throw authException
        }
    }
}
