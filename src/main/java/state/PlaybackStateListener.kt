package state

import player.PlaybackState

/**
 * Told by [player.PlaybackController] about each change of the player's state.
 */
interface PlaybackStateListener {
    fun onPlayerStateChanged(state: PlaybackState)
}
