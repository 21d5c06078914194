/*
 * Gets the current access token. It takes the session repository from secondaryLazy and runs a
 * SessionLoadJob on the IO dispatcher to load the token.
 */
package app.network

import app.content.SessionLoadJob
import app.content.SessionRepository
import app.model.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.ClientException

internal suspend fun AuthInterceptor.fetchConfigSuspend(): String? {
    return try {
        val sessionRepo = this.secondaryLazy.value as SessionRepository
        val token = withContext(
            Dispatchers.IO,
            SessionLoadJob(sessionRepo, null)
        ) as Token
        token.accessToken
    } catch (e: ClientException) {
        null
    }
}
