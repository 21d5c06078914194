package app.cast.launch

import android.view.LayoutInflater
import databinding.ActivityBaseWithContainerBinding

/**
 * Inflates [ActivityBaseWithContainerBinding] from a [LayoutInflater].
 */
object ActivityBaseInflateFunction : Function1<LayoutInflater, ActivityBaseWithContainerBinding> {
    /**
     * Returns a new instance of [ActivityBaseWithContainerBinding] inflated
     * from the given [inflater].
     *
     * @param inflater The [LayoutInflater] to use for inflation.
     * @return The inflated [ActivityBaseWithContainerBinding].
     */
    override fun invoke(inflater: LayoutInflater): ActivityBaseWithContainerBinding {
        // Makes a new binding on every call. The one-argument inflate has no parent view, so the
        // root is not attached to anything.
        return ActivityBaseWithContainerBinding.inflate(inflater)
    }
}
