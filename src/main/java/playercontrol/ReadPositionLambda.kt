package playercontrol

import kotlinx.coroutines.CoroutineScope
import player.PlaybackController

/**
 * Reads the controller's position in whole seconds; run on the main thread, where the player lives.
 */
class ReadPositionLambda(private val controller: PlaybackController) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = controller.currentPosition() / 1000
}
