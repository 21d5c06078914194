/*
 * Calls UnsubscribePackageSuspend with remote and limit on the IO dispatcher, and returns Unit.
 */
package app.content

import app.data.remote.UnsubscribePackageSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BillingRepository.refresh(limit: Int) {
    withContext(Dispatchers.IO) {
        UnsubscribePackageSuspend(remote, limit)
    }
}
