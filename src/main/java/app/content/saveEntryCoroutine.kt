/*
 * Passes entry with remote to TokenizeTelnoTiaSuspend on the IO dispatcher and returns its Result.
 */
package app.content

import app.data.remote.TokenizeTelnoTiaSuspend
import app.model.TelnoTia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BillingRepository.saveEntry(entry: TelnoTia): Result<Unit> = withContext(Dispatchers.IO) {
    TokenizeTelnoTiaSuspend(remote, entry)
}
