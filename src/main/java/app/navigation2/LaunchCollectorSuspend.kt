/*
 * Starts ResultDispatchCoroutine for a billing result in the lifecycle hooks' viewModelScope. The
 * coroutine scope passed to invoke is not used.
 */
package app.navigation2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import billing.BillingResult

class LaunchCollectorSuspend constructor
    (private val owner : PaywallFragment,
     private val event: BillingResult?):suspend  (CoroutineScope) -> Unit
{
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        var viewModel = owner.lifecycleHooks
        // A null event throws NullPointerException here, before anything is launched.
        val result = event!!
        var scope = viewModel.viewModelScope
        scope.launch(block = ResultDispatchCoroutine(result,viewModel))
    }
}
