/*
 * Function object that inflates the four-text dialog binding, passing the inflater, optional
 * container and attach flag straight to its inflate.
 */
package app.tv.dialog

import ui.binding2.FourTextBinding

import android.view.LayoutInflater
import android.view.ViewGroup

object CustomDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FourTextBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FourTextBinding {
        return FourTextBinding.inflate(inflater, container, attachToParent)
    }
}
