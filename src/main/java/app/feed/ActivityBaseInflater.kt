package app.feed

import android.view.LayoutInflater
import tv.obteza.core.databinding.ActivityBaseWithContainerBinding

/**
 * Exposes the generated binding's inflate as a function value for base classes.
 */
object ActivityBaseInflater {
    val inflateFunction: (LayoutInflater) -> ActivityBaseWithContainerBinding
        get() = ActivityBaseWithContainerBinding::inflate
}
