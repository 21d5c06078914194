/*
 * Wraps SimpleFrameBinding.inflate as a function value for code that takes a binding factory.
 */
package app.activity

import android.view.LayoutInflater
import ui.binding2.SimpleFrameBinding

object DebugMenuBindingFunction : (LayoutInflater) -> SimpleFrameBinding {
    override fun invoke(inflater: LayoutInflater): SimpleFrameBinding {
        return SimpleFrameBinding.inflate(inflater)
    }
}
