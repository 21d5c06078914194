package app.navigation2

import kotlinx.coroutines.CoroutineScope
import app.paywall.AuthDismissed

class EmitProgressSuspend constructor(private val owner : PaywallFragment)
    :suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope :CoroutineScope)
    {
        // Pushes AuthDismissed into the request stream held by the lifecycle hooks.
        return (owner.lifecycleHooks._requests.emit(AuthDismissed));

    }
}
