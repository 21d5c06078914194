/*
 * Turns a LayoutInflater into an EmptyFrameBinding, as a plain function object that callers can
 * pass around.
 */
package app.seasons

import ui.binding2.EmptyFrameBinding
import android.view.LayoutInflater

internal object BaseWithContainerInflater : (LayoutInflater) -> EmptyFrameBinding {
    override fun invoke(layoutInflater: LayoutInflater): EmptyFrameBinding {
        return EmptyFrameBinding.inflate(layoutInflater)
    }
}
