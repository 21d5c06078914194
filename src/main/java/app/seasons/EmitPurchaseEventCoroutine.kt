package app.seasons

import app.model.EkInfo
import ui.navigation.OpenPackageScreen

/**
 * Emits an event to open the package screen for the item.
 *
 * @property viewModel The view model whose event channel receives the event
 * @property ekInfo Information about the item
 */
data class EmitPurchaseEventCoroutine(
    private val viewModel: ContentViewModel,
    private val ekInfo: EkInfo,
) {

    suspend operator fun invoke() {
        // Only the goods' packageId reaches the screen; the rest of ekInfo is not passed on.
        viewModel.eventChannel.emit(OpenPackageScreen(ekInfo.goods.packageId))
    }
}
