package app.scheduling

import android.view.LayoutInflater
import ui.base.ActivityBaseWithContainerBinding

/**
 * A stateless function object, usable wherever a LayoutInflater-to-binding factory is expected.
 */
object ContainerBindingInflater : (LayoutInflater) -> ActivityBaseWithContainerBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityBaseWithContainerBinding.inflate(inflater)
}
