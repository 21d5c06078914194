/*
 * A singleton Function3 that passes the inflater, parent and attach flag straight to
 * LeftMenuBinding.inflate, so a fragment can take it as its binding factory.
 */
package app.leftmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.LeftMenuBinding

object MainPageBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, LeftMenuBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): LeftMenuBinding {
        return LeftMenuBinding.inflate(p1, p2, p3)
    }
}
