package app.seasons

import databinding.ActivityBaseWithContainerBinding
import android.view.LayoutInflater

/**
 * A function object, usable wherever a (LayoutInflater) -> binding factory is expected.
 */
internal object BaseWithContainerInflater : (LayoutInflater) -> ActivityBaseWithContainerBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityBaseWithContainerBinding {
        return ActivityBaseWithContainerBinding.inflate(layoutInflater)
    }
}
