/*
 * Focus listener that, once its view gains focus, points every current child of the binding's
 * gridView2 back to that view as its left-focus target, so moving left from the grid returns
 * there; losing focus changes nothing.
 */
package app.seasons

import androidx.core.view.children
import android.view.View
import ui.binding2.AboutDetailsBinding

class FocusLinkListener(
    private val owner: PurchaseFragment,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Kind 1, kind 2 and every other kind all run these same steps.
        if (kind == 2) {
            if (!hasFocus) return
            val binding = owner.binding as AboutDetailsBinding
            for (child in binding.gridView2.children) {
                child.nextFocusLeftId = view.id
            }
            return
        }
        if (kind != 1) {
            // every kind other than 1 and 2
            if (!hasFocus) return
            val binding = owner.binding as AboutDetailsBinding
            for (child in binding.gridView2.children) {
                child.nextFocusLeftId = view.id
            }
            return
        }
        if (!hasFocus) return
        val binding = owner.binding as AboutDetailsBinding
        for (child in binding.gridView2.children) {
            child.nextFocusLeftId = view.id
        }
    }
}
