package app.playback

import app.player.state.PlaybackState2

/**
 * Обрабатывает смену состояния воспроизведения: по завершении вызывает
 * [PlaybackTracker.sendWatchFinish], при остановке или потере соединения -
 * [PlaybackTracker.onDetach].
 */
class PlaybackStateHandler(
    private val state: PlaybackState2,
    private val playback: PlaybackTracker,
) {
    suspend operator fun invoke() {
        // FINISHED reports completion, STOPPED and CONNECTION_LOST both detach, and every other
        // state is ignored.
        when (state) {
            PlaybackState2.FINISHED -> {
                playback.sendWatchFinish()
            }

            PlaybackState2.STOPPED,
            PlaybackState2.CONNECTION_LOST -> {
                playback.onDetach()
            }

            else -> Unit
        }
    }
}
