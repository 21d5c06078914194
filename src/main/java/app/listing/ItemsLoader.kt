/*
 * Runs the presenter's loadItems hook on the IO dispatcher and suspends the caller until that hook
 * returns.
 */
package app.listing

import app.tv.billing.CardsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs item loading on the IO dispatcher.
 */
class ItemsLoader(
    private val presenter: CardsFragment
) {
    suspend fun load(scope: CoroutineScope) {
        // The hooks are read on the calling thread before the switch to IO.
        val hooks = presenter.lifecycleHooks
        withContext(Dispatchers.IO) {
            hooks.loadItems()
        }
    }
}
