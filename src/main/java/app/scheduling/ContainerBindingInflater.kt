/*
 * Function object that turns a LayoutInflater into an inflated EmptyFrameBinding.
 */
package app.scheduling

import android.view.LayoutInflater
import ui.binding2.EmptyFrameBinding

object ContainerBindingInflater : (LayoutInflater) -> EmptyFrameBinding {
    override fun invoke(inflater: LayoutInflater) = EmptyFrameBinding.inflate(inflater)
}
