/*
 * Binds a screen whose `LinearLayout` root holds a header and a `WebView`. `inflate` builds the
 * tree from `web_view`, optionally adds it to a parent, and passes the root to `bind`. `bind`
 * requires both children and names the first missing one in a `NullPointerException`.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.yandex.pay.core.ui.views.HeaderView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {

public final LinearLayout rootView;

public final HeaderView headerView;

public final WebView webView;

public WebViewBinding(LinearLayout rootView, HeaderView headerView, WebView webView) {
super();
this.rootView = rootView;
this.headerView = headerView;
this.webView = webView;
}

@Override
public LinearLayout getRoot() {
return rootView;
}

public static WebViewBinding inflate(LayoutInflater inflater) {
return inflate(inflater, null, false);
}

/**
 * The inflater gets `false`, so the parent supplies only layout params and the root is attached
 * here via `addView`. `parent` must be non-null when `attachToParent` is true.
 */
public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
boolean attachToParent) {
View root = inflater.inflate(R.layout.web_view, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

/**
 * The header is checked first, so with both views missing only `header` is reported. The root must
 * be a `LinearLayout`, or the cast on return throws `ClassCastException`.
 */
public static WebViewBinding bind(View rootView) {
HeaderView headerView =
(HeaderView) ViewBindings.findChildViewById(rootView, R.id.header);
if (headerView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.header)));
}
WebView webView =
(WebView) ViewBindings.findChildViewById(rootView, R.id.web_view);
if (webView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.web_view)));
}
return new WebViewBinding((LinearLayout) rootView, headerView, webView);
}
}
