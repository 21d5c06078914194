package progress

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.Player
import player.PlaybackController
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsLayer

/**
 * While started, shows the controller's position, duration and buffered position (in ms) on the
 * buttons layers over its player once a second, and at once when the player's state changes.
 */
class PlaybackProgressTracker(private val controller: PlaybackController) : Runnable, Player.Listener {
    val handler = Handler(Looper.getMainLooper())
    var isStarted = false

    override fun run() {
        if (!isStarted) return
        val position = controller.currentPosition()
        val duration = controller.duration()
        val buffered = controller.bufferedPosition()
        controller.secondaryListeners.toList().forEach {
            (it as? DefaultTvButtonsLayer<*>)?.updateProgress(position, duration, buffered)
        }
        handler.postDelayed(this, 1000L)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (!isStarted) return
        handler.removeCallbacks(this)
        handler.post(this)
    }

    fun stop() {
        isStarted = false
        handler.removeCallbacks(this)
    }
}
