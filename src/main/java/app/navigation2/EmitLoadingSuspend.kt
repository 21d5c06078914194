package app.navigation2

import kotlinx.coroutines.CoroutineScope
import app.paywall.AuthPressed

class EmitLoadingSuspend constructor(private val owner : PaywallFragment)
    :suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope :CoroutineScope)
    {
        // Pushes AuthPressed into the request stream held by the lifecycle hooks.
        return (owner.lifecycleHooks._requests.emit(AuthPressed));
    }
}
