package player.session

import android.media.MediaMetadata
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.android.gms.cast.tv.media.MediaManager
import app.model.DrmExtra
import errors.ShowError
import player.PlaybackController
import player.PlaybackState
import state.PlaybackStateListener
import tv.obteza.core.service.player.DefaultVideoPlayer
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsLayer
import ui.base.BaseViewModel
import player.VideoPlayer
import buttons.ButtonsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import purchase.preview.ButtonsState

/**
 * PlayerFragment.onViewCreated sets playerView, buttonsController, mediaSession and mediaManager.
 * onResume uses them.
 */
abstract class BasePlayerController : BaseViewModel(), PlaybackStateListener {
    var playerView: VideoPlayer? = null
    var buttonsController: ButtonsController? = null

    var mediaSession: MediaSessionCompat? = null
    var mediaManager: MediaManager? = null

    val tag: String = javaClass.simpleName

    val eventChannel: MutableSharedFlow<Any?> = MutableSharedFlow()

    /**
     * events is the same flow as eventChannel. PlayerFragment collects it, and reportError emits
     * into it.
     */
    val events: MutableSharedFlow<Any?> = eventChannel

    /**
     * One builder is reused across state changes, so each DURATION put overwrites the previous
     * value.
     */
    val metadataBuilder: MediaMetadataCompat.Builder =
        MediaMetadataCompat.Builder()

    override fun onPlayerStateChanged(state: PlaybackState) {
        // Player state ordinal -> PlaybackStateCompat state code.
        val stateOfPB = when (state.ordinal) {
            // NONE.
            0 -> 0
            // PLAYING.
            1 -> 3
            // BUFFERING.
            2 -> 6
            // PAUSED.
            3 -> 2
            // Reported as BUFFERING like ordinal 2, but the current duration is published as
            // session metadata first.
            4 -> {
                // The duration is 0 while no player controller is attached.
                val duration = playerView?.playerController
                    ?.let { (it as PlaybackController).duration() } ?: 0
                val durationMs = duration.toLong()
                val session = mediaSession
                if (session != null) {
                    // putLong rejects a key whose type is not long with an IllegalArgumentException
                    // ("... key cannot be used to put a long").
                    val metadata = metadataBuilder.putLong("android.media.metadata.DURATION", durationMs).build()
                    session.setMetadata(metadata)
                }
                6
            }
            // STOPPED.
            5 -> 1
            else -> throw NoWhenBranchMatchedException()
        }
        // Position and buffered position fall back to 0 without a controller.
        val position: Long = (playerView?.playerController
            ?.let { (it as PlaybackController).currentPosition() } ?: 0).toLong()
        val bufferedPosition: Long = (playerView?.playerController
            ?.let { (it as PlaybackController).bufferedPosition() } ?: 0).toLong()
        val session = mediaSession
        if (session != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Rate is 1.0, no transport actions are advertised, and there is no error and no
            // custom actions. The active item is -1. elapsedRealtime is the update time that
            // clients extrapolate the position from.
            val playbackState = PlaybackStateCompat.Builder()
                .setState(stateOfPB, position, 1.0F, elapsedRealtime)
                .setBufferedPosition(bufferedPosition)
                .build()
            // The state is broadcast to every registered controller callback and then set on the
            // framework session.
            session.setPlaybackState(playbackState)
        }
    }

    /**
     * Undoes onResume: pause the player, cancel the buttons scope, detach the buttons and their
     * layer from the controller, release the layer, then stop listening to the player.
     */
    override fun onPause() {
        val player = playerView
        if (player != null) {
            (player as DefaultVideoPlayer).onPause()
            val buttons = buttonsController
            if (buttons != null) {
                val controller = buttons as DefaultTvButtonsController
                controller.scope.cancel(null)
                val controls = controller.playerController
                if (controls != null) {
                    (controls as PlaybackController).removeStateListener(controller)
                }
                controller.reset()
                val buttonsLayer = controller.buttonsLayer
                if (buttonsLayer != null) {
                    val layer = buttonsLayer as DefaultTvButtonsLayer<*>
                    val layerControls = layer.playerController
                    if (layerControls != null) {
                        (layerControls as PlaybackController).removeStateListener(layer)
                    }
                    val layerControls1 = layer.playerController
                    if (layerControls1 != null) {
                        (layerControls1 as PlaybackController).secondaryListeners.remove(layer)
                    }
                    layer.release()
                }
                controller.hideJob?.cancel(null)
            }
            (player.playerController as PlaybackController).removeStateListener(this)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val player = playerView
        if (player != null) {
            (player as DefaultVideoPlayer).onResume2()
            val buttons = buttonsController
            if (buttons != null) {
                val controller = buttons as DefaultTvButtonsController
                controller.scope.cancel(null)
                val job = SupervisorJob()
                controller.scope = CoroutineScope(Dispatchers.Main + job)
                controller.playerController = player.playerController
                // The layer attaches to the player and the buttons on the next loop pass.
                controller.post { controller.buttonsLayer?.dispatch(player, controller) }
                val controls = controller.playerController
                if (controls != null) {
                    (controls as PlaybackController).stateListeners.add(controller)
                }
                val controls1 = controller.playerController
                val currentState = (controls1 as PlaybackController?)?.state
                    ?: PlaybackState.STATE_NONE
                // The buttons get the current state at once, or STATE_NONE without a controller,
                // instead of waiting for the next change.
                controller.onPlayerStateChanged(currentState)
            }

            playerView?.onError = { reportError(it) }
            val playerController = player.playerController as PlaybackController
            playerController.stateListeners.add(this)
            val controls = player.playerController
            val manager = mediaManager
            if (manager != null) {
                // The receiver callback is only installed once mediaManager is set, that is, after
                // onViewCreated.
                val callback = SessionCallback(this, controls)
                manager.setMediaCommandCallback(callback)
            }
            // onPause released the player and onResume2 gave the view a new, empty surface, so
            // what was playing starts again from where it stopped.
            playRelease()
        }
    }

    /**
     * The paywall pauses what plays and takes the keys and the focus from the buttons, which the
     * pause shows; the preview countdown and no preview give them back.
     */
    fun onPreviewState(state: ButtonsState) {
        val buttons = buttonsController as? DefaultTvButtonsController
        if (state == ButtonsState.PAYWALL) {
            buttons?.buttonsBlocked = true
            (playerView?.playerController as PlaybackController?)?.pause()
        } else {
            buttons?.buttonsBlocked = false
        }
    }

    /** What setup was last asked to play, kept for playRelease. */
    private var lastRelease: Triple<Uri, DrmExtra?, String>? = null

    /**
     * Does nothing without a player view. startPosition is stored on the player before load.
     */
    fun setup(uri: Uri, startPosition: Int, autoPlay: Boolean, drmExtra: DrmExtra? = null, name: String) {
        lastRelease = Triple(uri, drmExtra, name)
        val player = playerView
        if (player != null) {
            val videoPlayer = player as DefaultVideoPlayer
            Log.d("DefaultVideoPlayer", "setup: $uri")
            videoPlayer.lastPosition = startPosition
            videoPlayer.play(uri, startPosition, autoPlay, drmExtra, name)
        }
    }

    /**
     * Plays again what setup last played, from the position the player view kept when it was
     * paused (in seconds); nothing before the first setup.
     */
    fun playRelease() {
        val (uri, drmExtra, name) = lastRelease ?: return
        val position = (playerView as? DefaultVideoPlayer)?.lastPosition ?: 0
        setup(uri, position, true, drmExtra, name)
    }

    open fun reportError(error: Throwable) {
        // When the error has no localizedMessage, a fixed message is shown.
        viewModelScope.launch {
            eventChannel.emit(
                ShowError(
                    error.localizedMessage ?: "Ошибка воспроизведения"
                )
            )
        }
    }
}
