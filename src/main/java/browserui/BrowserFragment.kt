package browserui

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import ui.base.ViewBindingFragment
import ui.binding2.WebViewBinding

/**
 * BrowserActivity's page: loads ARG_URL in the WebView (links open in it too) and shows ARG_TITLE
 * as the activity's title.
 */
class BrowserFragment : ViewBindingFragment<WebViewBinding>(WebViewBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().title = arguments?.getString("ARG_TITLE")
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(requireArguments().getString("ARG_URL")!!)
    }

    /** Back steps back through the pages opened here, then closes the activity. */
    fun backPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            requireActivity().finish()
        }
    }
}
