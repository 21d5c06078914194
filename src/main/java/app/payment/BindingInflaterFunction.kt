/*
 * Wraps KeyboardQrBinding.inflate as a three-argument function value, so code that takes an
 * inflater, an optional parent and an attach flag can build this binding.
 */
package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.KeyboardQrBinding

internal object BindingInflaterFunction : Function3<LayoutInflater, ViewGroup?, Boolean, KeyboardQrBinding> {
    override operator fun invoke(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attach: Boolean
    ): KeyboardQrBinding = KeyboardQrBinding.inflate(layoutInflater, viewGroup, attach)
}
