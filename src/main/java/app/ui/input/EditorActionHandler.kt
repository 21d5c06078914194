/*
 * Handles an editor action for one of three card input views: kind picks the type that owner is
 * cast to and the callback that then runs. Only actionId 5 is acted on. Any other id returns false
 * and leaves the action to default handling.
 */
package app.ui.input

import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput

class EditorActionHandler(
    @JvmField val owner: LinearLayout,
    @JvmField val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val b = owner
        // Returning true marks the action consumed. owner is cast only when actionId is 5, so
        // pairing a kind with the wrong owner type throws ClassCastException only at that point.
        return when (kind) {
            0 -> {
                val code = CardNumberInput.h
                if (actionId != 5) {
                    false
                } else {
                    (b as CardNumberInput).g.invoke()
                    true
                }
            }
            1 -> {
                val value = CvnInput.f
                if (actionId != 5) {
                    false
                } else {
                    (b as CvnInput).b.invoke()
                    true
                }
            }
            else -> {
                val style = ExpirationDateInput.g
                if (actionId != 5) {
                    false
                } else {
                    (b as ExpirationDateInput).f.invoke()
                    true
                }
            }
        }
    }
}
