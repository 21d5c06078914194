package player

import android.content.Context
import android.net.Uri
import app.content.ContentFacade
import app.content.HasLocalCopyLambda
import app.events.StatusListener
import app.tracking.AppInitializer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import display.DisplayController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import media.CacheDataSourceProvider
import media.DrmSessionProvider
import progress.PlaybackProgressTracker
import state.PlaybackStateListener

/**
 * Drives the ExoPlayer that the video player view builds and hands over in [player]. Positions and
 * durations are in milliseconds. Every state change goes to [stateListeners].
 */
class PlaybackController(
    val releaseRepository: ContentFacade,
    val exoPlayerDataHelper: CacheDataSourceProvider,
    val exoPlayerHelper: DrmSessionProvider,
    val vigoBootstrapBuilder: AppInitializer,
    val context: Context
) : Player.Listener {

    var player: ExoPlayer? = null
    var uri: Uri? = null
    var scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var onError: (Throwable) -> Unit = {}

    var state: PlaybackState = PlaybackState.STATE_NONE
        private set

    val stateListeners: MutableList<PlaybackStateListener> = mutableListOf()

    /** The buttons layers shown over this controller's player. */
    val secondaryListeners: MutableList<StatusListener> = mutableListOf()

    /** The view the player draws into; the video player view sets it on each play. */
    var displayController: DisplayController? = null

    /** True while [uri] plays from a stored download. */
    var isOffline = false

    var progressTracker: PlaybackProgressTracker? = null

    /** Takes the player off the view, so that a released player never draws into its surface. */
    fun detachPlayer() {
        displayController?.playerView?.player = null
    }

    /** Whether a download of [uri] is stored. */
    suspend fun isDownloaded(uri: Uri): Boolean = coroutineScope {
        HasLocalCopyLambda(releaseRepository, uri)(this)
    }

    /** Prepares a network stream; it starts as soon as it is ready when [playWhenReady] is set. */
    fun prepareStream(player: ExoPlayer, playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
        player.prepare()
    }

    fun addStateListener(listener: PlaybackStateListener) {
        stateListeners.add(listener)
    }

    fun removeStateListener(listener: PlaybackStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Listeners are told only of a change. They are walked over a copy, so one may remove itself.
     */
    fun updateState(newState: PlaybackState) {
        if (state == newState) return
        state = newState
        stateListeners.toList().forEach { it.onPlayerStateChanged(newState) }
    }

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun seekTo(positionMs: Int) {
        player?.seekTo(positionMs.toLong())
    }

    /** 0 while no player or no duration is known. */
    fun duration(): Int {
        val duration = player?.duration ?: return 0
        return if (duration < 0) 0 else duration.toInt()
    }

    fun currentPosition(): Int = (player?.currentPosition ?: 0L).toInt()

    fun bufferedPosition(): Int = (player?.bufferedPosition ?: 0L).toInt()

    /**
     * Releases the player and cancels the work started for it; the view builds a new one on the
     * next play.
     */
    fun release() {
        val current = player ?: return
        player = null
        progressTracker?.stop()
        progressTracker = null
        current.removeListener(this)
        current.release()
        scope.cancel()
        updateState(PlaybackState.STATE_NONE)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        refreshState()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        refreshState()
    }

    override fun onPlayerError(error: PlaybackException) {
        onError(error)
    }

    private fun refreshState() {
        val current = player ?: return
        updateState(
            when (current.playbackState) {
                Player.STATE_BUFFERING -> PlaybackState.STATE_BUFFERING
                Player.STATE_READY ->
                    if (current.playWhenReady) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED
                Player.STATE_ENDED -> PlaybackState.STATE_END
                else -> PlaybackState.STATE_NONE
            }
        )
    }
}
