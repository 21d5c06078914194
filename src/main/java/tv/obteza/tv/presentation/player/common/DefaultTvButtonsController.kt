/*
 * Wraps the player's button layer (its first child) in a FrameLayout and drives that layer from
 * remote or keyboard keys and from playback state changes. Keys reach handleKeyEvent through the
 * unhandled-key listener registered in the constructor. There they either control playback through
 * playerController or show and hide the layer. Showing and hiding fade the layer's alpha, and no
 * new fade starts while isAnimating is set. A coroutine on the main dispatcher hides the layer 3
 * seconds after a key press while it is shown, or after playback resumes.
 */
package tv.obteza.tv.presentation.player.common

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import animation.FadeAnimatorListener
import buttons.ButtonsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.events.StatusListener
import player.PlaybackController
import player.PlaybackState
import state.PlaybackStateListener
import tv.obteza.core.presentation.common.customview.PlayerProgress
import tv.obteza.core.service.player.buttonscontroller.buttonslayer.common.PlayPauseButton
import tv.obteza.tv.R

open class DefaultTvButtonsController : FrameLayout, ButtonsController, PlaybackStateListener {

    /**
     * Looked up lazily on first use, so it must not be read before the children exist; the !!
     * throws if the id is absent.
     */
    private val ppEkProgress: PlayerProgress by lazy { findViewById<PlayerProgress>(R.id.vp)!! }
    private val playPauseButton: PlayPauseButton by lazy { findViewById<PlayPauseButton>(R.id.start)!! }

    /**
     * While null, play and pause keys are still consumed (they return true) but have no effect.
     */
    var playerController: PlaybackController? = null
    private var focusedView: View? = null
    private var hoverView: FrameLayout? = null

    /**
     * The main dispatcher makes fadeOut run on the UI thread; SupervisorJob keeps one failed job
     * from cancelling later ones.
     */
    var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var hideJob: Job? = null
    var isAnimating = false

    override var buttonsLayer: StatusListener? = null
    /**
     * When true, handleKeyEvent returns false at once, so every key is left unconsumed.
     */
    var buttonsBlocked = false
        set(value) {
            field = value
            // Blocked buttons take no focus either, though a pause still shows them.
            descendantFocusability = if (value) FOCUS_BLOCK_DESCENDANTS else FOCUS_BEFORE_DESCENDANTS
        }
    var canPause = true

    /**
     * Called only when isTvMode() is false, on release of the up or channel-up key; onDownClicked
     * likewise for down.
     */
    var onUpClicked: () -> Unit = {}
    var onDownClicked: () -> Unit = {}

    /**
     * A subclass returning false turns off OK-toggles-playback and routes up/down keys to
     * onUpClicked/onDownClicked.
     */
    open fun isTvMode(): Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Uses the platform listener on API 28+ and the compat one below; both pass keys that no
        // view consumed, and the Boolean result marks the key handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) addOnUnhandledKeyEventListener { v, e -> handleKeyEvent(e) }
        else                                                ViewCompat.addOnUnhandledKeyEventListener(this) { _, e -> handleKeyEvent(e) }
    }

    /**
     * Returns true when the key is consumed. For example, with the buttons hidden and playback
     * running, the OK press is swallowed, then the release moves focusedView to the play/pause
     * button and pauses.
     */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        if (buttonsBlocked) return false

        // Remembers where focus should land when the buttons appear: the focused child while
        // shown, otherwise the progress view.
        focusedView = if (buttonsShown) findFocus() else ppEkProgress

        // ── Обработка назначения ──────────────────────────────────────────────
        // While the buttons are hidden, the OK press is consumed so that its release toggles playback.
        if (event.action == KeyEvent.ACTION_DOWN && isTvMode() && !buttonsShown &&
            (playerController?.state == PlaybackState.STATE_PAUSED || playerController?.state == PlaybackState.STATE_PLAYING)) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_BUTTON_A,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                KeyEvent.KEYCODE_BUTTON_SELECT -> return true
            }
        }
        // Playback keys act only on release, so their press events fall through to the show/hide
        // logic below, which can show the layer.
        if (event.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_CHANNEL_UP   -> if (!isTvMode()) { onUpClicked();   return true }
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_CHANNEL_DOWN -> if (!isTvMode()) { onDownClicked(); return true }

                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_BUTTON_A,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                KeyEvent.KEYCODE_BUTTON_SELECT -> {
                    // With the layer shown, OK falls through to the branch that restarts the hide
                    // timer and returns false.
                    if (isTvMode() && !buttonsShown) {
                        // Other states, such as buffering, fall through to the show/hide logic.
                        when (playerController?.state) {
                            PlaybackState.STATE_PAUSED  -> { playerController?.play(); return true }
                            PlaybackState.STATE_PLAYING -> {
                                focusedView = playPauseButton
                                playerController?.pause()
                                return true
                            }
                            else -> {}
                        }
                    }
                }

                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    when (playerController?.state) {
                        PlaybackState.STATE_PAUSED  -> { playerController?.play();  return true }
                        PlaybackState.STATE_PLAYING -> { playerController?.pause(); return true }
                        else -> {}
                    }
                }

                KeyEvent.KEYCODE_MEDIA_PLAY  -> { playerController?.play();  return true }
                // BUTTON_START only ever pauses; it never resumes.
                KeyEvent.KEYCODE_BUTTON_START,
                KeyEvent.KEYCODE_MEDIA_PAUSE -> { playerController?.pause(); return true }
            }
        }

        // ── Логика показа/скрытия (по нажатию) ───────────────────────────────
        if (event.keyCode == KeyEvent.KEYCODE_BACK && buttonsShown) {
            // Back while the buttons are shown fades them out and is consumed by the final return
            // true.
            fadeOut()
        } else {
            // While shown, any other key, and Back while hidden, only restarts the 3-second timer
            // and stays unconsumed.
            if (event.keyCode == KeyEvent.KEYCODE_BACK || buttonsShown) {
                scheduleAutoHide()
                return false
            }
            val layerView = buttonsLayer as? View
            if (layerView != null) {
                if (layerView.visibility == VISIBLE) {
                    if (playerController?.state != PlaybackState.STATE_BUFFERING) fadeOut()
                } else {
                    // Auto-hide is scheduled only while playing, so the buttons stay up when
                    // paused or buffering.
                    showButtons()
                    if (playerController?.state == PlaybackState.STATE_PLAYING) scheduleAutoHide()
                }
            }
        }

        // Also returns true when buttonsLayer is not a View, even though nothing was shown.
        return true
    }

    /** Detaches the buttons from the player controller; onResume attaches the next one. */
    fun reset() {
        playerController = null
    }

    /**
     * Only visibility is checked, not alpha; false when there is no layer or it is not a View.
     */
    val buttonsShown: Boolean get() = (buttonsLayer as? View)?.visibility == VISIBLE

    // 1. Скрываем кнопки (Fade Out)
    fun fadeOut() {
        // Skipped mid-animation or when already hidden; fades alpha from 1 to 0 over 300 ms.
        if (isAnimating || !buttonsShown) return

        ValueAnimator().apply {
            duration = 300
            // Only alpha changes in this method; visibility is left to the listener, which gets
            // false here and true in fadeIn.
            addUpdateListener { (buttonsLayer as? View)?.alpha = it.animatedValue as Float }
            setFloatValues(1.0f, 0.0f)
            addListener(FadeAnimatorListener(this@DefaultTvButtonsController, false))
        }.start()
    }

    /**
     * Playing starts the 3-second countdown instead of hiding at once; every other state cancels
     * any pending hide and shows the buttons.
     */
    override fun onPlayerStateChanged(playbackState: PlaybackState) {
        when (playbackState) {
            PlaybackState.STATE_PLAYING -> scheduleAutoHide()
            else -> {
                hideJob?.cancel()
                showButtons()
            }
        }
    }

    fun showButtons() {
        // The post delays the focus request past the current event, and focusedView is read again
        // inside it, so the latest value wins.
        if (!buttonsBlocked) focusedView?.post { focusedView?.requestFocus() }
        fadeIn()
    }

    // 2. Показываем кнопки (Fade In)
    protected fun fadeIn() {
        // The fade-in takes 100 ms, quicker than the 300 ms fade-out.
        if (isAnimating || buttonsShown) return

        ValueAnimator().apply {
            duration = 100
            addUpdateListener { (buttonsLayer as? View)?.alpha = it.animatedValue as Float }
            setFloatValues(0.0f, 1.0f)
            addListener(FadeAnimatorListener(this@DefaultTvButtonsController, true))
        }.start()
    }

    fun scheduleAutoHide() {
        // Cancelling first keeps at most one pending hide, and each call restarts the full 3000 ms
        // wait.
        hideJob?.cancel()
        hideJob = scope.launch {
            delay(3000)
            fadeOut()
        }
    }

    /**
     * buttonsLayer is refreshed from child 0 on every layout pass, so it stays null until the
     * first layout or when that child is not a StatusListener.
     */
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        buttonsLayer = getChildAt(0) as? StatusListener
        // The tag lookup keeps the hover view to one instance across layout passes; it is added
        // last, so child 0 remains the buttons layer.
        if (findViewWithTag<View>("TAG_HOVER_VIEW") == null) {
            val layout = FrameLayout(context)
            layout.tag = "TAG_HOVER_VIEW"
            layout.isClickable = true
            hoverView = layout
            addView(layout)
            if (!buttonsBlocked) hoverView?.clearFocus()
            // The hover view starts out GONE.
            hoverView?.visibility = GONE
        }
    }
}
