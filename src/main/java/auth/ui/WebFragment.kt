/*
 * Hosts a WebView that loads a URL taken from the fragment arguments, under a header whose close
 * action goes to Confirm3DSViewModel. The view model comes lazily from WebViewModelFactory, with
 * this fragment as its store owner. onViewCreated sizes the root to the window and configures the
 * WebView. It then either loads the URL on first creation or restores the saved WebView state. The
 * back button posts a BackCommand after marking any pending result flag consumed.
 */
package auth.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.webkit.WebSettings
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import commands.BackCommand
import controllers.PaymentController
import ui.binding.WebViewBinding
import flags.ResultFlag
import uimodel.HeaderViewClickHandler
import ui.state.Confirm3DSViewModel
import viewmodels.SessionHolder

class WebFragment : NewCardSandbox<Confirm3DSViewModel>(2131624251) {

    private var binding: WebViewBinding? = null
    private val webViewModel: Lazy<Confirm3DSViewModel>

    init {
        val factoryProducer = WebViewModelFactory(this, 1)
        val ownerProducer = WebViewModelFactory(this, 0)
        @Suppress("UNCHECKED_CAST")
        webViewModel = createViewModelLazy(
            Confirm3DSViewModel::class,
            { (ownerProducer() as ViewModelStoreOwner).viewModelStore },
            factoryProducer as () -> ViewModelProvider.Factory
        )
    }

    override fun onBackButtonClick(): Boolean {
        val events = webViewModel.value.mainViewModel.events
        val session = SessionHolder.getInstance().session()
        val command = BackCommand()
        // Reaches the current session's controller through the SessionHolder singleton; a
        // controller that is not a PaymentController throws ClassCastException.
        val pendingResult = (session.controller as PaymentController).pendingResult as ResultFlag?
        if (pendingResult != null) {
            // The flag is marked consumed before BackCommand is posted; with no pending result,
            // only the command is posted.
            pendingResult.consumed = true
        }
        events.post(command)
        return false
    }

    fun requireBinding(): WebViewBinding {
        // Throws IllegalArgumentException between onDestroyView and the next onViewCreated.
        return requireNotNull(binding)
    }

    override fun onDestroyView() {
        // The WebView is torn down with its view, so a recreated view gets a fresh binding.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Any binding still held when the fragment itself is destroyed is torn down here.
        binding?.webView?.destroy()
        binding = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is skipped when there is no live binding. The WebView state goes into the same bundle that
        // onViewCreated restores from.
        binding?.webView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = WebViewBinding.bind(view)
        var uri: Uri? = null
        val layoutParams = binding?.root?.layoutParams
        if (layoutParams != null) {
            // Stretch the page to the full usable window height
            val height: Int
            // From API 30 the height is the window bounds minus the system bar insets: bounds of
            // 2400 with insets of 80 at the top and 48 at the bottom give 2272. Older versions use
            // the display's full heightPixels.
            if (Build.VERSION.SDK_INT >= 30) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                height = windowMetrics.bounds.height() - insets.top - insets.bottom
            } else {
                val metrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                height = metrics.heightPixels
            }
            layoutParams.height = height
        }
        val headerView = requireBinding().headerView
        val viewModel = webViewModel.value
        val clickHandler = HeaderViewClickHandler(viewModel::close)
        viewModel.headerConfigurator.apply(clickHandler, headerView)
        val webView = requireBinding().webView
        val settings = webView.settings
        // JavaScript is on, file and content access are off, and caching is disabled, so each load
        // fetches the page afresh.
        settings.javaScriptEnabled = true
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webViewClient = PaymentWebViewClient(this, 0)
        webView.webChromeClient = PaymentWebChromeClient()
        // On a fresh creation the Uri is read from the "url" argument, and nothing loads if the
        // arguments or that entry are missing. After recreation, the WebView restores from the
        // bundle written in onSaveInstanceState instead of reloading.
        if (savedInstanceState == null) {
            val arguments = arguments
            if (arguments != null) {
                uri = arguments.getParcelable("url")
            }
            if (uri != null) {
                requireBinding().webView.loadUrl(uri.toString())
            }
        } else {
            requireBinding().webView.restoreState(savedInstanceState)
        }
    }
}
