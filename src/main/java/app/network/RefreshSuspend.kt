package app.network

import app.content.SessionRefreshJob
import app.content.SessionRepository
import app.jobs.CoroutineUtils
import dispatchers.IoScheduler

/**
 * Suspends until the session refresh finishes on IoScheduler; its result is discarded.
 */
internal suspend fun AuthInterceptor.refreshSuspend() {
    val sessionRepo = this.secondaryLazy.value as SessionRepository
    CoroutineUtils.withContext(
        IoScheduler.instance,
        SessionRefreshJob(sessionRepo, null)
    )
}
