/*
 * Runnable that shows the soft keyboard for view, fetching the InputMethodManager one of two ways
 * chosen by mode.
 */
package app.keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.compat.Instrumentation

class ShowKeyboardRunnable(private val view: View, private val mode: Int) : Runnable {
    override fun run() {
        // Only mode 0 takes the Instrumentation route; any other value uses getSystemService.
        when (this.mode) {
            0 -> {
                Instrumentation.notifySelectionChange(
                    view.context,
                    InputMethodManager::class.java
                )
                    .showSoftInput(view, 1)
            }

            else -> {
                (view.context.getSystemService("input_method") as InputMethodManager)
                    .showSoftInput(view, 1)
            }
        }
    }
}
