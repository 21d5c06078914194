package app.cast.launch

import android.view.LayoutInflater
import ui.binding2.EmptyFrameBinding

/**
 * Inflates [EmptyFrameBinding] from a [LayoutInflater].
 */
object ActivityBaseInflateFunction : Function1<LayoutInflater, EmptyFrameBinding> {
    /**
     * Returns a new instance of [EmptyFrameBinding] inflated
     * from the given [inflater].
     *
     * @param inflater The [LayoutInflater] to use for inflation.
     * @return The inflated [EmptyFrameBinding].
     */
    override fun invoke(inflater: LayoutInflater): EmptyFrameBinding {
        // Makes a new binding on every call. The one-argument inflate has no parent view, so the
        // root is not attached to anything.
        return EmptyFrameBinding.inflate(inflater)
    }
}
