/*
 * Runs CancelPayTask with dataSource.repository and the key on the default dispatcher; invoke
 * returns Unit, so the task's result is discarded.
 */
package app.content

import app.data.remote.CancelPayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteDeleteCoroutine(
    private val dataSource: BillingRepository,
    private val key: String
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            CancelPayTask(dataSource.repository, key).run()
        }
    }

}
