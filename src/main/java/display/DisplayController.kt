package display

import com.google.android.exoplayer2.ui.PlayerView

/**
 * The view that the video is drawn in: the player controller sets its player on [playerView].
 */
interface DisplayController {
    var playerView: PlayerView?
}
