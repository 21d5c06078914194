package app.navigation2

import kotlinx.coroutines.CoroutineScope
import app.paywall.Progress

class EmitProgressSuspend constructor(private val owner : PaywallFragment)
    :suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope :CoroutineScope)
    {
        // Pushes Progress into the request stream held by the lifecycle hooks.
        return (owner.lifecycleHooks._requests.emit(Progress));

    }
}
