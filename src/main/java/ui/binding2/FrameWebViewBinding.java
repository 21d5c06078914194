/*
 * Binds a FrameLayout root to the one WebView beneath it. inflate builds the layout and passes its
 * root to bind. bind looks the WebView up by id and keeps it, or throws a NullPointerException
 * naming that id.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameWebViewBinding implements ViewBinding {
    public final FrameLayout root;

    public final WebView webView;

    public FrameWebViewBinding(FrameLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    public static FrameWebViewBinding bind(View rootView) {
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, 2131428422);
        if (webView != null) {
            // The cast assumes the layout root is a FrameLayout; any other root type fails here
            // with ClassCastException.
            return new FrameWebViewBinding((FrameLayout) rootView, webView);
        }
        // Reached only when the lookup returned null; getResourceName turns the numeric id into
        // its resource name so the message says which view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131428422)));
    }

    public static FrameWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root rather than parent,
        // which is what bind needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_tv_browser_player, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException; the
        // one-argument inflate always passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // binding.LayoutBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
