/*
 * Wraps a layout whose root view is itself a WebView, so bind does no child lookup. It casts the
 * root and stores that same object as both root and webView.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final WebView root;

    public final WebView webView;

    /**
     * bind passes one WebView for both parameters, so root and webView refer to the same view.
     */
    public WebViewBinding(WebView root, WebView root2) {
        this.root = root;
        this.webView = root2;
    }

    public static WebViewBinding bind(View rootView) {
        // The explicit null check gives a NullPointerException with message rootView; a non-null
        // root that is not a WebView fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        WebView webView = (WebView) rootView;
        return new WebViewBinding(webView, webView);
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated WebView itself rather than parent; attaching,
        // when asked, needs a non-null parent.
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // binding.LayoutBinding
    public WebView getRoot() {
        return this.root;
    }
}
