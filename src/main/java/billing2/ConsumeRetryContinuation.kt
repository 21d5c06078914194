/*
 * Runs the same remote delete by token, via RemoteDeleteCoroutine on Dispatchers.IO with the
 * service repository.
 */
package billing2

import app.content.RemoteDeleteCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsumeRetryContinuation(val service: PurchaseService, val token: Ref.ObjectRef<String>) : suspend () -> Unit {

    override suspend fun invoke() {
        // The token is taken from the shared ref at call time.
        withContext(Dispatchers.IO) { RemoteDeleteCoroutine(service.repository, token.element)() }
    }
}
