/*
 * Binds a text and a progress bar that the `text_progress` layout inflates directly into a
 * caller's parent, which then serves as the binding's root. Both children are required, and the
 * first one missing ends binding with a `NullPointerException` naming it.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextProgressBinding implements ViewBinding {

public final View rootView;

public final ProgressBar progressBar;

public final TextView textView;

public TextProgressBinding(View rootView, TextView textView, ProgressBar progressBar) {
super();
this.rootView = rootView;
this.textView = textView;
this.progressBar = progressBar;
}

@Override
public View getRoot() {
return rootView;
}

/**
 * `parent` is required; the inflater attaches the children to it, so `bind` is applied to `parent`
 * itself.
 */
public static TextProgressBinding inflate(LayoutInflater inflater,
ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.text_progress, parent);

return bind(parent);
}

/**
 * Text is checked before the progress bar, so when both are absent only `text_view` is reported.
 * The root is not cast.
 */
public static TextProgressBinding bind(View rootView) {
TextView textView =
(TextView) ViewBindings.findChildViewById(rootView, R.id.text_view);
if (textView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.text_view)));
}
ProgressBar progressBar =
(ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
if (progressBar == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.progress_bar)));
}
// Reached only when both lookups returned a view.
return new TextProgressBinding(rootView, textView, progressBar);
}
}
