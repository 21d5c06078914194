/*
 * Adapts FrameWebViewBinding.inflate to a three-argument function, so TvBrowserPlayerFragment can
 * hand it to ViewBindingFragment as its binding factory; the arguments pass through unchanged.
 */
package player.browser

import ui.binding2.FrameWebViewBinding

import android.view.LayoutInflater
import android.view.ViewGroup

object TvBrowserPlayerInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FrameWebViewBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FrameWebViewBinding {
        return FrameWebViewBinding.inflate(inflater, container, attachToRoot)
    }
}
