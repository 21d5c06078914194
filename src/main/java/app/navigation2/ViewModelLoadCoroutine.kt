/*
 * Runs the view model's processProfileChange through runSafe as a coroutine block on the given
 * scope.
 */
package app.navigation2

import app.util.runSafe
import kotlinx.coroutines.CoroutineScope

class ViewModelLoadCoroutine(private val viewModel: PurchaseViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runSafe(viewModel::processProfileChange)
    }
}
