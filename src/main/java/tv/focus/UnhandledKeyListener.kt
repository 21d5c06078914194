/*
 * Passes unhandled key events to a target chosen by type and returns the target's result: 0 means
 * a compat unhandled-key listener, and any other value means a DefaultTvButtonsController.
 */
package tv.focus

import android.view.KeyEvent
import android.view.View
import androidx.core.view.ViewCompat
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController

class UnhandledKeyListener(
    private val target: Any,
    private val type: Int
) : View.OnUnhandledKeyEventListener {
    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return when (type) {
            0 -> (target as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(v, event)
            else -> (target as DefaultTvButtonsController).handleKeyEvent(event)
        }
    }
}
