/*
 * Wraps ProgressInfoBinding.inflate as a function value taking an inflater, an optional parent and
 * an attach flag; INFLATER holds one shared instance.
 */
package app.billing.card

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.ProgressInfoBinding

class InflateFunction : (LayoutInflater, ViewGroup?, Boolean) -> ProgressInfoBinding {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ProgressInfoBinding {
        return ProgressInfoBinding.inflate(p1, p2, p3)
    }

    companion object {
        val INFLATER = InflateFunction()
    }
}
