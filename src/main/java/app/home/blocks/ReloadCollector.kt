package app.home.blocks

import Ya.x_2

/**
 * Collector class for handling reload events
 */
class ReloadCollector(
    private val viewModel: HomeBlocksViewModel
) {
    /**
     * Triggers a data refresh
     */
    suspend operator fun invoke(scope: x_2) {
        // Delegates entirely to updateData; the scope argument is not used here.
        viewModel.updateData()
    }
}
