package app.network

/**
 * The session's tokens as AuthInterceptor uses them: the current access token, a refresh with
 * the refresh token, and a relogin that ends the session.
 */
interface AuthRepository {
    suspend fun getAuthToken(): String?

    suspend fun update()

    suspend fun relogin()
}
