/*
 * Function object that inflates the frame-only exit binding from just an inflater, with no
 * container.
 */
package app.tv.dialog

import android.view.LayoutInflater

import ui.binding2.FrameOnlyBinding

object ExitDialogBindingInflater : (LayoutInflater) -> FrameOnlyBinding {
    override fun invoke(inflater: LayoutInflater): FrameOnlyBinding = FrameOnlyBinding.inflate(inflater)
}
