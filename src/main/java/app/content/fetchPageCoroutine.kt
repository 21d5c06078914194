/*
 * Calls RestorePackageSuspend with remote and page on the IO dispatcher, and returns Unit.
 */
package app.content

import app.data.remote.RestorePackageSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BillingRepository.fetchPage(page: Int) {
    withContext(Dispatchers.IO) {
        RestorePackageSuspend(remote, page)
    }
}
