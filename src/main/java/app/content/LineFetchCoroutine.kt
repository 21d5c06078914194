/*
 * Runs CheckAccessTask for the given index on the default dispatcher, saves the result with saveEk
 * into the subscription storage, then returns that result as Goods.
 */
package app.content

import app.data.remote.CheckAccessTask
import app.model.Goods
import app.jalsalia.saveEk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LineFetchCoroutine(
    private val dataSource: BillingRepository,
    private val index: Int
) {

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        CheckAccessTask(dataSource.repository, index).run()
    }.run {
        withContext(Dispatchers.Default) {
            // The cast happens before saving, so a result that is not Goods throws
            // ClassCastException and nothing is stored.
            dataSource.subscriptionStorage.saveEk(this@run as Goods)
        }
        this as Goods
    }

}
