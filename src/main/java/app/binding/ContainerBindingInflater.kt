/*
 * A function object that inflates an EmptyFrameBinding from whatever LayoutInflater it receives.
 */
package app.binding

import android.view.LayoutInflater

import ui.binding2.EmptyFrameBinding

object ContainerBindingInflater : (LayoutInflater) -> EmptyFrameBinding {
    override fun invoke(layoutInflater: LayoutInflater) =
        EmptyFrameBinding.inflate(layoutInflater)
}
