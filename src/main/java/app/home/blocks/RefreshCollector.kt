package app.home.blocks

import Ya.x_2

class RefreshCollector(
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(scope: x_2) {
        // This only emits on leftMenuOpenFlow; it does not call updateData.
        viewModel.leftMenuOpenFlow.emit(Unit)
    }
}
