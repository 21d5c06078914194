/*
 * Exposes the big-progress view binding as a function object, usable wherever a (LayoutInflater)
 * -> BigProgressBinding is expected.
 */
package launch

import android.view.LayoutInflater
import ui.binding2.BigProgressBinding

object LaunchBindingInflater : (LayoutInflater) -> BigProgressBinding {

    override fun invoke(layoutInflater: LayoutInflater): BigProgressBinding = BigProgressBinding.inflate(layoutInflater)
}
