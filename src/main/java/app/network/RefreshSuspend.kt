/*
 * Refreshes the stored session. It runs a SessionRefreshJob against the session repository from
 * secondaryLazy on the IO dispatcher, suspends until the job finishes, and discards its result.
 */
package app.network

import app.content.SessionRefreshJob
import app.content.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthInterceptor.refreshSuspend() {
    val sessionRepo = this.secondaryLazy.value as SessionRepository
    withContext(
        Dispatchers.IO,
        SessionRefreshJob(sessionRepo, null)
    )
}
