/*
 * Emits Unit on the view model's left-menu-open flow; the scope argument goes unused.
 */
package app.home.blocks

import kotlinx.coroutines.CoroutineScope

class RefreshCollector(
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.leftMenuOpenFlow.emit(Unit)
    }
}
