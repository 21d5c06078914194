/*
 * Drives a TV player's on-screen controls. It looks up its child views lazily, mirrors the
 * attached PlaybackController's state and position into them, and turns button presses and
 * progress-bar drags back into play, pause and seek calls. dispatch attaches the layer to a player
 * and release detaches it; both take the layer out of the old controller's listener lists first. A
 * paused-updates flag, shared by the seek listener and updateProgress, keeps player ticks from
 * moving the bar while the user drags it. setOnTop lets only one of the spinner and the play/pause
 * button be visible at a time.
 */
package tv.obteza.tv.presentation.player.common

import analytics2.PlayerAnalytics
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ui.base.ViewBindingView
import buttons.ButtonsController
import controls.PlayPauseType
import controls.Direction
import app.util.formatSecondsAsClock
import player.VideoPlayer
import player.PlaybackController
import player.PlaybackState
import scale.ScaleType
import state.PlaybackStateListener
import app.events.StatusListener
import tv.obteza.core.presentation.common.customview.BigProgress
import tv.obteza.core.presentation.common.customview.PlayerProgress
import tv.obteza.core.presentation.common.customview.PlayerProgressListener
import tv.obteza.core.service.player.buttonscontroller.buttonslayer.common.PlayPauseButton
import tv.obteza.core.service.player.buttonscontroller.buttonslayer.common.PlayerSeekView
import tv.obteza.tv.R

abstract class DefaultTvButtonsLayer<VB : ViewBinding> : ViewBindingView<VB>, StatusListener, PlaybackStateListener {

    /**
     * The only lookup that may come back null; onStatus skips the title when the layout lacks this
     * view. Every other lookup is asserted non-null on first use.
     */
    private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.series_name_text) }
    private val tvSubtitle: TextView by lazy { findViewById<TextView>(R.id.season_episode_text)!! }
    private val ivSeekForward: PlayerSeekView by lazy { findViewById<PlayerSeekView>(R.id.mediaBtn_next)!! }
    private val ivSeekBackward: PlayerSeekView by lazy { findViewById<PlayerSeekView>(R.id.mediaBtn_prev)!! }
    private val playPauseButton: PlayPauseButton by lazy { findViewById<PlayPauseButton>(R.id.start)!! }
    private val bottomPlayerButtons: LinearLayout by lazy { findViewById<LinearLayout>(R.id.button_container)!! }
    private val llTitleBlock: LinearLayout by lazy { findViewById<LinearLayout>(R.id.bottom_panel)!! }
    private val bufferingProgress: BigProgress by lazy { findViewById<BigProgress>(R.id.seek_progress)!! }
    private val tvCurrentShowTime: TextView by lazy { findViewById<TextView>(R.id.time_current)!! }
    private val tvAllShowTime: TextView by lazy { findViewById<TextView>(R.id.time_total)!! }
    private val ppEkProgress: PlayerProgress by lazy { findViewById<PlayerProgress>(R.id.vp)!! }

    /**
     * Set by dispatch and cleared by release. Used only to cancel or restart the auto-hide timer
     * after user input.
     */
    private var buttonsController: ButtonsController? = null
    /**
     * Public and mutable, so code reads it into a local before smart-casting. dispatch replaces it
     * and moves this layer's listener registrations along with it.
     */
    var playerController: PlaybackController? = null
    /**
     * True from the start of a seek drag until it stops. While it is set, updateProgress ignores
     * player ticks entirely: the bar and both time labels.
     */
    private var progressUpdatesPaused = false
    /**
     * Whichever of the spinner and the play/pause button setOnTop showed last. Null until the
     * first state is applied.
     */
    private var topView: View? = null

    constructor(bindingClass: Class<VB>, context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(bindingClass, context, attrs, defStyleAttr) {
        // In the layout editor's preview, no lookups or listeners are set up.
        if (!isInEditMode) {
            ivSeekForward.direction = Direction.RIGHT
            ivSeekBackward.direction = Direction.LEFT
            playPauseButton.setOnClickListener { handlePlayPauseClick() }
            ppEkProgress.setOnPlayerProgressListener(object : PlayerProgressListener {
                // While the user seeks, player ticks stop moving the bar and the buttons stay up.
                override fun onProgressStarted() {
                    progressUpdatesPaused = true
                    (buttonsController as DefaultTvButtonsController?)?.hideJob?.cancel()
                }
                override fun onProgressUpdated(progress: Int) {}

                // seekTime is in milliseconds. Dragging to 95000 shows the clock for 95 seconds;
                // the player itself does not move until the drag stops.
                override fun onProgressChanged(seekTime: Int) {
                    progressUpdatesPaused = true
                    tvCurrentShowTime.text = formatSecondsAsClock(seekTime / 1000)
                }

                // Ends the seek. Ticks may move the bar again, the player jumps to the released
                // position, and the hide timer restarts from now.
                override fun onProgressStopped(progress: Int) {
                    progressUpdatesPaused = false
                    // Local copy, because Kotlin will not smart-cast a mutable var property.
                    val playerController = playerController
                    if (playerController is PlaybackController) {
                        playerController.seekTo(progress)
                    }
                    (buttonsController as DefaultTvButtonsController?)?.scheduleAutoHide()
                }
            })
            // Everything starts hidden until dispatch applies the player's current state.
            hideAllViews()
        }
    }

    /**
     * The PAUSE type is set for STATE_PLAYING, so a click on it pauses and any other type resumes.
     * Each branch first logs an analytics event and restarts the auto-hide timer; with no
     * controller attached, only those two things happen.
     */
    private fun handlePlayPauseClick() {
        if (playPauseButton.type == PlayPauseType.PAUSE) {
            PlayerAnalytics.send("\u041f\u043b\u0435\u0435\u0440_\u041f\u0430\u0443\u0437\u0430_\u041d\u0430\u0436\u0430\u043b")
            (buttonsController as DefaultTvButtonsController?)?.scheduleAutoHide()
            playerController?.pause()
        } else {
            PlayerAnalytics.send("\u041f\u043b\u0435\u0435\u0440_\u041f\u043b\u0435\u0439_\u041d\u0430\u0436\u0430\u043b")
            (buttonsController as DefaultTvButtonsController?)?.scheduleAutoHide()
            playerController?.play()
        }
    }

    /**
     * A null or blank subtitle collapses its row with GONE rather than showing an empty line.
     */
    override fun onStatus(title: String, subtitle: String?) {
        tvTitle?.text = title
        if (!subtitle.isNullOrBlank()) {
            tvSubtitle.text = subtitle
            tvSubtitle.visibility = View.VISIBLE
        } else {
            tvSubtitle.visibility = View.GONE
        }
    }

    /**
     * NONE and BUFFERING put the spinner on top and hide the bottom buttons, and BUFFERING also
     * hides the title block; NONE leaves the title block as it was. Every other state shows the
     * play/pause button, the buttons and the title block. The button type is PAUSE only while
     * playing.
     */
    override fun onPlayerStateChanged(state: PlaybackState) {
        when (state) {
            PlaybackState.STATE_NONE -> {
                setOnTop(bufferingProgress)
                bottomPlayerButtons.visibility = View.GONE
            }

            PlaybackState.STATE_BUFFERING -> {
                setOnTop(bufferingProgress)
                bottomPlayerButtons.visibility = View.GONE
                llTitleBlock.visibility = View.GONE
            }

            PlaybackState.STATE_PLAYING -> {
                setOnTop(playPauseButton)
                playPauseButton.type = PlayPauseType.PAUSE
                bottomPlayerButtons.visibility = View.VISIBLE
                llTitleBlock.visibility = View.VISIBLE
            }

            PlaybackState.STATE_PAUSED -> {
                setOnTop(playPauseButton)
                playPauseButton.type = PlayPauseType.PLAY
                bottomPlayerButtons.visibility = View.VISIBLE
                llTitleBlock.visibility = View.VISIBLE
            }

            PlaybackState.STATE_FAST_FORWARDING -> {
                setOnTop(playPauseButton)
                playPauseButton.type = PlayPauseType.PLAY
                bottomPlayerButtons.visibility = View.VISIBLE
                llTitleBlock.visibility = View.VISIBLE
            }

            PlaybackState.STATE_END -> {
                setOnTop(playPauseButton)
                playPauseButton.type = PlayPauseType.PLAY
                bottomPlayerButtons.visibility = View.VISIBLE
                llTitleBlock.visibility = View.VISIBLE
            }
        }
    }

    /**
     * No-op hook for subclasses that handle video scaling.
     */
    open fun setScaleType(scaleType: ScaleType) {}

    /**
     * Order matters. The layer leaves the old controller's lists before the field is replaced. It
     * then resets its views, replays the current state (NONE with no player) and zeroes the bar.
     * Only then does it join the new controller's lists, so dispatching twice to one controller
     * leaves a single registration.
     */
    override fun dispatch(
        playerHolder: VideoPlayer?,
        buttonsController: ButtonsController
    ) {
        this.buttonsController = buttonsController
        playerController?.stateListeners?.remove(this)
        playerController?.secondaryListeners?.remove(this)
        playerController = playerHolder?.playerController
        hideAllViews()
        val currState = playerController?.state ?: PlaybackState.STATE_NONE
        onPlayerStateChanged(currState)
        // Skipped if a seek drag is still in progress, because updateProgress returns early then.
        updateProgress(0, 0, 0)
        playerController?.stateListeners?.add(this)
        playerController?.secondaryListeners?.add(this)
    }

    /** Undoes dispatch: the layer keeps neither the buttons nor the player controller. */
    fun release() {
        buttonsController = null
        playerController?.stateListeners?.remove(this)
        playerController?.secondaryListeners?.remove(this)
        playerController = null
    }

    /**
     * topView keeps pointing at its view. That is why setOnTop must re-show a view that is already
     * on top.
     */
    open fun hideAllViews() {
        playPauseButton.visibility = View.GONE
        bufferingProgress.visibility = View.GONE
        bottomPlayerButtons.visibility = View.GONE
        llTitleBlock.visibility = View.GONE
    }

    /**
     * All three values are in milliseconds. The labels change only for a positive duration:
     * progress 61000 with duration 3600000 shows 61 and 3600 seconds. With duration 0, as right
     * after dispatch, the labels keep their text but the bar is still reset.
     */
    fun updateProgress(progress: Int, duration: Int, buffered: Int) {
        if (progressUpdatesPaused) return
        if (duration > 0) {
            tvCurrentShowTime.text = formatSecondsAsClock(progress / 1000)
            tvAllShowTime.text = formatSecondsAsClock(duration / 1000)
        }
        ppEkProgress.setMax(duration)
        ppEkProgress.setProgress(progress)
        ppEkProgress.setBufferProgress(buffered)
    }

    /**
     * Shows this view and hides the one shown before it. The early branch covers a repeat call
     * after hideAllViews hid the current top view.
     */
    open fun setOnTop(view: View) {
        if (topView == view) { view.visibility = View.VISIBLE; return }
        topView?.visibility = View.GONE
        topView = view
        view.visibility = View.VISIBLE
    }
}
