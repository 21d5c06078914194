/*
 * Forwards dataSource.repository and the eleven other constructor values to CardPayTask, runs it
 * on the default dispatcher and returns its result.
 */
package app.content

import app.data.remote.CardPayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteFetchCoroutine(
    private val dataSource: BillingRepository,
    private val sourceKey: String,
    private val score: Float,
    private val title: String,
    private val subtitle: String,
    private val flag: Boolean?,
    private val first: Int?,
    private val second: Int?,
    private val third: Int?,
    private val fourth: Int?,
    private val tag: String,
    private val enabled: Boolean
) {

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        // Argument order must match CardPayTask's parameters; first to fourth share one type, so
        // swapping two of them would still compile.
        CardPayTask(
            dataSource.repository,
            sourceKey,
            score,
            title,
            subtitle,
            flag,
            first,
            second,
            third,
            fourth,
            tag,
            enabled
        ).run()
    }

}
