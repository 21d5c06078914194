package app.network

import app.di3.DeleteUserAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until DeleteUserAction, run with logoutHelper on IoScheduler, completes.
 */
internal suspend fun AuthInterceptor.loadSuspend() {
    withContext(
        Dispatchers.IO,
        DeleteUserAction(this.logoutHelper, null)
    )
}
