package app.network

import app.di3.DeleteUserAction
import app.jobs.CoroutineUtils
import dispatchers.IoScheduler

/**
 * Suspends until DeleteUserAction, run with logoutHelper on IoScheduler, completes.
 */
internal suspend fun AuthInterceptor.loadSuspend() {
    CoroutineUtils.withContext(
        IoScheduler.instance,
        DeleteUserAction(this.logoutHelper, null)
    )
}
