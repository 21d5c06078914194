/*
 * Forwards focus changes to TvMenuItemView.updateFocusState with the shared holder t and both
 * colors, so the item recolors and reports focus.
 */
package tvmenu

import android.view.View
import kotlin.jvm.internal.Ref

internal class FocusColorListener(
    private val t : Ref.IntRef,
    val focusedColor : Int,
    val unfocusedColor : Int,
    val itemView : TvMenuItemView,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view : View, hasFocus : Boolean) {
        TvMenuItemView.updateFocusState(t, focusedColor, unfocusedColor, itemView, hasFocus)
    }
}
