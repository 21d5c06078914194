package app.home.blocks

import kotlinx.coroutines.CoroutineScope

/**
 * Collector class for handling reload events
 */
class ReloadCollector(
    private val viewModel: HomeBlocksViewModel
) {
    /**
     * Triggers a data refresh
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Delegates entirely to updateData; the scope argument is not used here.
        viewModel.updateData()
    }
}
