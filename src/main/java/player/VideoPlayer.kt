package player

import scale.ScaleType

/**
 * The player view: it holds the [PlaybackController] that plays into it, reports playback errors
 * through [onError] and scales the video by [scaleType].
 */
interface VideoPlayer {
    var playerController: PlaybackController
    var onError: (Throwable) -> Unit
    var scaleType: ScaleType
}
