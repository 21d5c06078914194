/*
 * Adapts TitleTextBinding.inflate into a three-argument function so ViewBindingFragment can
 * inflate the layout with a parent and an attach flag.
 */
package app.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.TitleTextBinding

object PolicyBindingFunction : (LayoutInflater, ViewGroup?, Boolean) -> TitleTextBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TitleTextBinding {
        return TitleTextBinding.inflate(inflater, parent, attach)
    }
}
