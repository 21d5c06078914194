package playercontrol

import kotlinx.coroutines.CoroutineScope
import player.PlaybackController

/**
 * Reads the controller's duration in whole seconds, 0 while unknown; run on the main thread.
 */
class ReadDurationLambda(private val controller: PlaybackController) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = controller.duration() / 1000
}
