package app.callbacks

import android.view.KeyEvent
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import tv.obteza.tv.R

/** The episode strip's key listener: CallbackDispatcher's id 0 (onUnhandledKey), moved where TvButtonStateCollector looks. */
class UnhandledKeyForwarder(private val target: HorizontalGridView) : BaseGridView.OnUnhandledKeyListener {

    // Always returns false, so the key event still reaches normal focus handling after
    // nextFocusUpId is set.
    override fun onUnhandledKey(event: KeyEvent): Boolean {
        // Keeps DPAD_UP from the focused item pointed at the player's progress bar (vp) above the grid
        val view = target.findFocus()
        // Only the key-down action is checked, and the id is written only when it differs.
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN && view.nextFocusUpId != R.id.vp) {
            view.nextFocusUpId = R.id.vp
        }
        return false
    }
}
