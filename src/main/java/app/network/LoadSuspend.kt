package app.network

import app.di3.deleteUserAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until deleteUserAction, run with logoutHelper on the IO dispatcher, completes.
 */
internal suspend fun AuthInterceptor.loadSuspend() {
    withContext(Dispatchers.IO) {
        deleteUserAction(this@loadSuspend.logoutHelper)
    }
}
