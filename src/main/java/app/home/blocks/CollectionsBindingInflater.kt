/*
 * Exposes the inflate function of AboutContentGridBinding as a value so callers can create that
 * binding.
 */
package app.home.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.AboutContentGridBinding

object CollectionsBindingInflater {
    val instance: (LayoutInflater, ViewGroup?, Boolean) -> AboutContentGridBinding
        get() = AboutContentGridBinding::inflate
}
