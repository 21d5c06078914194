/*
 * Emits BuyButtonClicked for the captured package into the request stream. RenderStateSuspend
 * launches it from the buy button in the plain purchase branch.
 */
package app.navigation2

import kotlinx.coroutines.CoroutineScope
import app.model.PackageInfo2
import app.paywall.BuyButtonClicked

class EmitSecondEventSuspend constructor(private val owner : PaywallFragment,private val request : PackageInfo2)
    :suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        return (owner.lifecycleHooks._requests.emit(BuyButtonClicked(request)))
    }
}
