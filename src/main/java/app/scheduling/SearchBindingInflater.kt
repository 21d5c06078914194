/*
 * Adapts AboutScreenBinding.inflate into a three-argument function object, usable wherever a
 * factory taking inflater, parent and attach flag is expected.
 */
package app.scheduling

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.AboutScreenBinding

object SearchBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AboutScreenBinding> {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): AboutScreenBinding {
        return AboutScreenBinding.inflate(inflater, parent, attachToRoot)
    }
}
