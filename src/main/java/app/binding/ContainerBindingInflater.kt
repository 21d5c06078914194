package app.binding

import android.view.LayoutInflater

import app.databinding.ActivityBaseWithContainerBinding

/**
 * A stateless singleton, so it can be passed wherever a binding-inflating function is expected.
 */
object ContainerBindingInflater : (LayoutInflater) -> ActivityBaseWithContainerBinding {
    override fun invoke(layoutInflater: LayoutInflater) =
        ActivityBaseWithContainerBinding.inflate(layoutInflater)
}
