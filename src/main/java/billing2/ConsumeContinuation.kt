/*
 * Deletes a remote entry by token on the IO dispatcher, through the service's repository.
 */
package billing2

import app.content.RemoteDeleteCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsumeContinuation(val service: PurchaseService, val token: Ref.ObjectRef<String>) : suspend () -> Unit {

    override suspend fun invoke() {
        // The ref is read when invoked, so later writes to it count.
        withContext(Dispatchers.IO) { RemoteDeleteCoroutine(service.repository, token.element)() }
    }
}
