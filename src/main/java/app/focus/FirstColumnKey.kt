package app.focus

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

/**
 * A grid's unhandled D-pad left (key down) that the focus cannot follow within the focused item's
 * row (the grid's first column): the key that opens the left menu. Leanback hands the grid's
 * listener every key its items did not use, before the focus moves.
 */
fun isLeftAtFirstColumn(grid: View, event: KeyEvent): Boolean {
    val focused = grid.findFocus()
    return event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN &&
        FocusFinder.getInstance().findNextFocus(focused.parent as ViewGroup, focused, View.FOCUS_LEFT) == null
}
