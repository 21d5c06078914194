package app.tv.dialog

import android.view.LayoutInflater

import ui.binding2.ActivityExitDialogBinding

/**
 * Singleton function object shared by every caller needing this binding.
 */
object ExitDialogBindingInflater : (LayoutInflater) -> ActivityExitDialogBinding {
    override fun invoke(inflater: LayoutInflater): ActivityExitDialogBinding = ActivityExitDialogBinding.inflate(inflater)
}
