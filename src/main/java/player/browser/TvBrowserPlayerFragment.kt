/*
 * Shows a WebView that loads the URL given as the ARG_URL argument, with JavaScript, DOM storage,
 * gesture-free media playback and third-party cookies enabled. A lazily created
 * FragmentComponentManager supplies the Hilt component. A wrapper around the host context serves
 * both getContext and the cloned layout inflater. Either onAttach overload creates that wrapper
 * and builds the component once.
 */
package player.browser

import ui.base.ViewBindingFragment
import ui.binding2.FrameWebViewBinding

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

class TvBrowserPlayerFragment :
    ViewBindingFragment<FrameWebViewBinding>(TvBrowserPlayerInflater),
    GeneratedComponentManager<Any> {

    /**
     * Set under componentLock but read without it, so volatile makes a new manager visible to
     * other threads' unlocked check.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var contextWrapper: ContextWrapper? = null
    var contextChecked: Boolean = false
    val componentLock: Any = Any()
    var injected: Boolean = false

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                // This second null test, made inside the lock, stops two threads that both saw
                // null from each creating a manager.
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Returns null only while there is no host context and contextChecked is false; otherwise
        // the wrapper is returned, even after detachment.
        return if (super.getContext() == null && !contextChecked) {
            null
        } else {
            ensureContextWrapper()
            contextWrapper
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun ensureContextWrapper() {
        // Runs only while no wrapper exists, so contextChecked is fixed by the first host context
        // seen.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        // Both onAttach overloads can run for one attach; the flag keeps the component from being
        // requested twice.
        if (!injected) {
            injected = true
            // The fragment has no members to inject; the fragment component is built here.
            generatedComponent()
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater, this
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = getArguments()
        val url: String? = arguments?.getString("ARG_URL")

        // Throws IllegalArgumentException when the arguments or ARG_URL are missing.
        requireNotNull(url)
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // Enable DOM storage (Local Storage / Session Storage)
        webSettings.domStorageEnabled = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        // Lets a secure page load some insecure subresources rather than blocking all of them.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.setSupportZoom(false)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true)

        binding.webView.webViewClient = AppWebViewClient()

        binding.webView.webChromeClient = WebChromeClient()
        // Called last so the first request already uses the settings, cookie policy and clients
        // above.
        binding.webView.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val currentContext = this.contextWrapper
        // Throws IllegalStateException when an earlier wrapper belongs to a different activity
        // than this one.
        Preconditions.checkState(
            currentContext == null || FragmentComponentManager.findActivity(currentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // The fragment has no members to inject; the fragment component is built here.
            generatedComponent()
        }
    }
}
