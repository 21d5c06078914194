/*
 * Wraps TvPlayerBinding.inflate as a three-argument function object, so it can be passed wherever
 * a binding factory function is expected.
 */
package app.player

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.TvPlayerBinding

object FragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> TvPlayerBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, booleanValue: Boolean): TvPlayerBinding {
        return TvPlayerBinding.inflate(inflater, group, booleanValue)
    }
}
