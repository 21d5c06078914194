/*
 * Exposes AboutDetailsBinding.inflate as a three-argument function object, passing the inflater,
 * optional parent and attach flag straight through.
 */
package app.seasons

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function3
import ui.binding2.AboutDetailsBinding

object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AboutDetailsBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): AboutDetailsBinding {
        return AboutDetailsBinding.inflate(p1, p2, p3)
    }
}
