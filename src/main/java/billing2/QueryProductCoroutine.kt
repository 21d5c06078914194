/*
 * Reads the retry count and token from shared refs and runs FontLoadTask with them on the IO
 * dispatcher.
 */
package billing2

import app.content.FontLoadTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryProductCoroutine(
        presenter: PurchaseService,
        productId: String,
        retryCountRef: Ref.IntRef,
        tokenRef: Ref.ObjectRef<String>
) {
    // Read once here, so later writes to the refs don't reach this call.
    val retryCount = retryCountRef.element
    val token = tokenRef.element
    withContext(Dispatchers.IO, FontLoadTask(presenter.billing, productId, retryCount, token))
}
