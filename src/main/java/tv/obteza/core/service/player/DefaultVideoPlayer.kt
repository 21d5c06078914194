/*
 * Plays video inside a FrameLayout: play builds an ExoPlayer for a URI, hands it to the injected
 * PlaybackController, and fills in cache keys, stream keys and DRM key sets from a stored download
 * that matches the URI. As a state listener, the view toggles the window's keep-screen-on flag,
 * requests or abandons audio focus, and re-runs sizing when playing starts. recheckVideoViewSize
 * scales the display view to fit or fill the frame from the video format, and is posted after
 * measuring, after scale changes and when playing starts. onPause releases the player and keeps
 * the position in seconds, and onResume2 registers the listener again and attaches a fresh
 * PlayerView for the next play call to use.
 */
package tv.obteza.core.service.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import download.DrmSessionFactory
import player.PlaybackController
import player.PlaybackState
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import display.DisplayController
import drm.toDrmConfiguration
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import state.PlaybackStateListener
import app.model.DrmExtra
import app.jalsalia.GetDownloadedReleaseByUrlCoroutine
import player.VideoPlayer
import progress.PlaybackProgressTracker
import com.google.android.exoplayer2.ui.PlayerView
import scale.ScaleType
import tv.obteza.core.service.player.displaycontroller.DefaultDisplayController

@AndroidEntryPoint
class DefaultVideoPlayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), VideoPlayer,
    PlaybackStateListener {
    /**
     * Whole seconds: onPause divides the controller's millisecond position by 1000, and play
     * multiplies its position argument by 1000.
     */
    var lastPosition: Int = 0

    /**
     * Backing field for playerController; it stays null until the first read or an explicit set,
     * and after that the same controller is reused.
     */
    private var injectedController: PlaybackController? = null

    /** Injected from the activity's component (binding 1, a new controller per view) on first use. */
    override var playerController: PlaybackController
        get() = injectedController ?: ((ViewComponentManager(this, false).generatedComponent() as app.di3.ModuleComponent)
            .activityComponent.playbackControllerProvider.get() as PlaybackController).also { injectedController = it }
        set(value) { injectedController = value }

    /**
     * Created and added as a child on first access, and the null check in recheckVideoViewSize is
     * such an access.
     */
    private val displayController: DisplayController by lazy {
        DefaultDisplayController(context).also { addView(it) }
    }

    override var onError: (Throwable) -> Unit = {}
    /**
     * Sizing is posted, so it runs after the current layout work with current width and height.
     */
    override var scaleType: ScaleType = ScaleType.SCALE_FIT
        set(value) {
            field = value
            post {
                recheckVideoViewSize(this)
            }
        }
    /**
     * Recomputed on each sizing pass and read-only outside the class.
     */
    var canChangeScaleType: Boolean = false
        private set

    /**
     * Remembers the flag last applied to the window, so addFlags and clearFlags run only when it
     * changes.
     */
    private var keepScreenOn = false
    private var hasAudioFocus = false
    /**
     * While true, onPlayerStateChanged keeps audio focus for a paused player, so a later gain can
     * reach this listener.
     */
    private var pausedByFocusLoss = false
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // A transient loss pauses, and a later AUDIOFOCUS_GAIN resumes playback.
            AudioManager.AUDIOFOCUS_LOSS -> {
                // A permanent loss clears the marker, so the pause that follows abandons focus in
                // onPlayerStateChanged.
                pausedByFocusLoss = false
                playerController.pause()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                pausedByFocusLoss = true
                playerController.pause()
            }

            // Gain clears the marker and calls play whether or not the pause came from a focus
            // loss.
            AudioManager.AUDIOFOCUS_GAIN -> {
                pausedByFocusLoss = false
                playerController.play()
            }
        }
    }
    private var subtitleView: SubtitleView? = null

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Posted so the pass runs after this layout finishes and the view's width and height are
        // set.
        post {
            recheckVideoViewSize(this)
        }
    }

    override fun onPlayerStateChanged(state: PlaybackState) {
        val isPlaying = state == PlaybackState.STATE_PLAYING
        // The cast throws unless the view's context is a Hilt fragment context wrapper; the window
        // of the Activity behind it is the one whose flag changes.
        val baseContext = (context as ViewComponentManager.FragmentContextWrapper).baseContext
        if (keepScreenOn != isPlaying && baseContext is Activity) {
            keepScreenOn = isPlaying
            val window = baseContext.window
            if (isPlaying) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // Focus is held while playing or paused by a transient loss until the player is released.
        // Any other state gives it up, so another app's audio can resume.
        if (state == PlaybackState.STATE_PLAYING || state == PlaybackState.STATE_NONE) {
            // STATE_NONE, which play sets before building a player, also drops a marker left over
            // from the previous player.
            pausedByFocusLoss = false
        }
        // A pause after a transient loss gives true, so focus is kept; a pause for any other
        // reason gives false, and focus is abandoned.
        val hasFocus = state == PlaybackState.STATE_PLAYING || pausedByFocusLoss
        if (hasAudioFocus != hasFocus) {
            hasAudioFocus = hasFocus
            if (hasFocus) {
                audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            } else {
                audioManager.abandonAudioFocus(audioFocusListener)
            }
        }

        // The scale depends on the video format, so sizing is posted again each time playback
        // enters the playing state.
        when (state) {
            PlaybackState.STATE_PLAYING -> {
                post {
                    recheckVideoViewSize(this)
                }
            }

            else -> Unit
        }
    }

    fun onPause() {
        Log.d("DefaultVideoPlayer", "onPause")
        playerController.detachPlayer()
        val defaultDisplayController = displayController as DefaultDisplayController
        defaultDisplayController.removeAllViews()
        defaultDisplayController.playerView = null
        // Read before release and truncated by integer division, so 83500 ms is stored as 83.
        lastPosition = playerController.currentPosition() / 1000
        // The state listener is removed after release, so any state change that release triggers
        // still reaches this view.
        playerController.release()
        playerController.removeStateListener(this)
    }

    fun onResume2() {
        Log.d("DefaultVideoPlayer", "onResume(lastPosition: $lastPosition)")
        // Registers this view on the controller's listener list and creates a PlayerView with no
        // built-in controls, which play then attaches the ExoPlayer to through the display
        // controller.
        val controller = playerController as PlaybackController
        controller.stateListeners.add(this)
        val defaultDisplayController = displayController as DefaultDisplayController
        val playerView = PlayerView(defaultDisplayController.context)
        playerView.setUseController(false)
        defaultDisplayController.addView(playerView)
        defaultDisplayController.playerView = playerView
    }

    @Suppress("LongParameterList")
    fun play(
        uri: Uri,
        position: Int,
        playWhenReady: Boolean = true,
        drm: DrmExtra? = null,
        rfid: String? = null
    ) {
        // The previous player is released before anything else, and the display controller and
        // error callback are copied onto the controller before the new player is built.
        playerController.release()
        playerController.displayController = displayController
        playerController.onError = onError
        val controller = playerController as PlaybackController
        controller.uri = uri
        // A launch in a cancelled scope never runs, so a fresh main-thread scope replaces it; with
        // SupervisorJob, one failed child does not cancel the others.
        if (!controller.scope.isActive) {
            controller.scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
        controller.updateState(PlaybackState.STATE_NONE)
        // runBlocking blocks the calling thread until the download check returns, and the result
        // decides below between a local prepare and prepareStream.
        controller.isOffline = runBlocking { controller.isDownloaded(uri) }
        val playerContext = controller.context
        val trackSelector = DefaultTrackSelector(playerContext)
        val player = ExoPlayer.Builder(playerContext)
            .setRenderersFactory(DefaultRenderersFactory(playerContext))
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    controller.exoPlayerDataHelper.createDataSource(uri),
                    DefaultExtractorsFactory()
                )
            )
            .setTrackSelector(trackSelector)
            .build()
        controller.player = player
        val eventLogger = EventLogger()
        val progressTracker = PlaybackProgressTracker(controller)
        controller.progressTracker = progressTracker
        // The tracker is new here, so this branch runs: removeCallbacks leaves at most one pending
        // post, and the first progress poll runs after 1000 ms.
        if (!progressTracker.isStarted) {
            progressTracker.isStarted = true
            player.addListener(progressTracker)
            progressTracker.handler.removeCallbacks(progressTracker)
            progressTracker.handler.postDelayed(progressTracker, 1000L)
        }
        player.addListener(controller)
        player.addListener(progressTracker)
        player.addAnalyticsListener(eventLogger)
        // This is null if onResume2 has not run since onPause, and then no PlayerView is given the
        // player.
        controller.displayController?.playerView?.setPlayer(player)

        // A stored download request restores the cached media of a downloaded release
        val downloadedRelease = runBlocking {
            // This also blocks the calling thread until the lookup in local storage finishes.
            GetDownloadedReleaseByUrlCoroutine(controller.releaseRepository.localStorage, uri)
        }
        // The stored release with this URI supplies the cache key and stream keys, so playback
        // reads the downloaded data. Gson returns null for an empty request.
        val request = downloadedRelease?.let {
            (controller.exoPlayerHelper as DrmSessionFactory).composeContent.gson.fromJson(Util.fromUtf8Bytes(it.action), DownloadRequest::class.java)
        }
        // With no stored request, the item carries only the URI.
        val mediaItemBuilder = MediaItem.Builder()
        mediaItemBuilder.setUri(uri)
        if (request != null) {
            mediaItemBuilder.setMediaId(request.id)
            mediaItemBuilder.setCustomCacheKey(request.customCacheKey)
            mediaItemBuilder.setMimeType(request.mimeType)
            mediaItemBuilder.setStreamKeys(request.streamKeys)
        }
        if (drm != null) {
            // An empty stored license counts as none, so no offline key set id is set.
            val offlineKeySetId = downloadedRelease?.license?.takeIf { it.isNotEmpty() }
            mediaItemBuilder.setDrmConfiguration(
                drm.toDrmConfiguration(null)?.buildUpon()?.setKeySetId(offlineKeySetId)?.build()
            )
        }
        val mediaItem = mediaItemBuilder.build()
        // The position is in seconds and converted to milliseconds, so 83 starts playback at 83000
        // ms.
        player.setMediaItem(mediaItem, position * 1000L)
        // Downloaded content is prepared here and started at once; streamed content is prepared in
        // the controller's scope, which receives playWhenReady.
        if (controller.isOffline) {
            player.prepare()
            if (playWhenReady) {
                controller.play()
            }
        } else {
            controller.scope.launch {
                controller.prepareStream(player, playWhenReady)
            }
        }

        // Created once per view, full width and anchored to the bottom, then reused by later play
        // calls.
        if (subtitleView == null) {
            subtitleView = SubtitleView(context).also {
                addView(
                    it,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                )
            }
        }
        // Only the cues present at the moment of this call are copied; nothing in play updates the
        // view when the cues change later.
        subtitleView?.let { view ->
            val cues = playerController.player?.currentCues?.cues
            if (cues != null) {
                view.setCues(cues)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun recheckVideoViewSize(defaultVideoPlayer: DefaultVideoPlayer) {
            // Reading the lazy property here creates the display controller and adds it as a child
            // if that has not happened yet.
            if (defaultVideoPlayer.displayController != null) {
                val mainWidth: Int
                val mainHeight: Int
                try {
                    // The width is corrected by the pixel aspect ratio, so a 1440x1080 format with
                    // ratio 4/3 counts as 1920 wide; with no format yet, both sides are 0.
                    mainWidth = defaultVideoPlayer.playerController.player
                        ?.videoFormat
                        ?.let { format -> (format.width * format.pixelWidthHeightRatio).toInt() } ?: 0
                    mainHeight = defaultVideoPlayer.playerController.player
                        ?.videoFormat
                        ?.height ?: 0
                } catch (ise: IllegalStateException) {
                    SentryLogcatAdapter.d("DefaultVideoPlayer", "recheckVideoViewSize:", ise)
                    return
                }

                // For 1920x800 video in a 1920x1080 view, FIT takes min(1.0, 1.35) and gives
                // 1920x800 with bars, and FILL takes 1.35 and gives 2592x1080, which is cropped.
                // With zero sides the ratios are infinite, and 0 times infinity is NaN, which
                // toInt turns into 0.
                val scale = when (defaultVideoPlayer.scaleType) {
                    ScaleType.SCALE_FIT -> min(
                        defaultVideoPlayer.width.toFloat() / mainWidth,
                        defaultVideoPlayer.height.toFloat() / mainHeight
                    )

                    ScaleType.SCALE_FILL -> max(
                        defaultVideoPlayer.width.toFloat() / mainWidth,
                        defaultVideoPlayer.height.toFloat() / mainHeight
                    )
                }
                val scaledMainWidth = (mainWidth * scale).toInt()
                val scaledMainHeight = (mainHeight * scale).toInt()
                // This is true only when the scaled video leaves part of the view uncovered, so
                // FIT and FILL look different. For 1280x720 video in a 1920x1080 view the scale is
                // 1.5, the result is 1920x1080, both sides match the view and the flag is false.
                defaultVideoPlayer.canChangeScaleType =
                    defaultVideoPlayer.width != scaledMainWidth ||
                        defaultVideoPlayer.height != scaledMainHeight
                (defaultVideoPlayer.displayController as Any?).let { view ->
                    (view as? View)?.let { v ->
                        val layoutParams = v.layoutParams
                        // Layout is requested only on a real change, because requestLayout leads
                        // to onMeasure, which posts this pass again, and an unchanged size ends
                        // that cycle.
                        if (layoutParams.width != scaledMainWidth || layoutParams.height != scaledMainHeight) {
                            layoutParams.width = scaledMainWidth
                            layoutParams.height = scaledMainHeight
                            v.requestLayout()
                        }
                    }
                }
            }
        }
    }
}
