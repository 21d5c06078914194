package player.browser

import databinding.FragmentTvBrowserPlayerBinding

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Singleton function that ViewBindingFragment calls to inflate this fragment's binding.
 */
object TvBrowserPlayerInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTvBrowserPlayerBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentTvBrowserPlayerBinding {
        return FragmentTvBrowserPlayerBinding.inflate(inflater, container, attachToRoot)
    }
}
