/*
 * Exposes AboutContentBinding.inflate as a function object that takes an inflater, an optional
 * parent and an attach flag.
 */
package app.content2

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.AboutContentBinding

object CollectionBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, AboutContentBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): AboutContentBinding = AboutContentBinding.inflate(p1, p2, p3)
}
