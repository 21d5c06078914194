package app.seasons

import app.model.EkInfo
import ui.navigation.OpenEkPlayerScreen

/**
 * Emits an event to open the EK player.
 *
 * @property viewModel The view model whose event channel receives the event
 * @property ekInfo Full information about the item
 * @property ekId The ID of the episode to play
 */
data class EmitEkEventCoroutine(
    private val viewModel: ContentViewModel,
    private val ekInfo: EkInfo,
    private val ekId: Int,
) {

    /**
     * The screen's ekId is ekInfo.id. The constructor's ekId is sent as the episode id.
     */
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(
            OpenEkPlayerScreen(ekInfo.id, ekId)
        )
    }
}
