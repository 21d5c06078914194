package app.tv.dialog

import ui.binding2.FragmentCustomDialogBinding

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Container and attach flag pass straight through; true attaches the inflated root to container.
 */
object CustomDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomDialogBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentCustomDialogBinding {
        return FragmentCustomDialogBinding.inflate(inflater, container, attachToParent)
    }
}
