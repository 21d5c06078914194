/*
 * Runs CheckPaymentQrCall with dataSource.repository and the key on the default dispatcher and
 * returns that call's result unchanged.
 */
package app.content

import app.data.remote.CheckPaymentQrCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteUpdateCoroutine(
    private val dataSource: BillingRepository,
    private val key: String
) {

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        CheckPaymentQrCall(dataSource.repository, key).run()
    }
}
