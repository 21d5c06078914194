/*
 * Binds a layout whose `LinearLayout` root holds one required `ProgressBar`. `inflate` builds the
 * tree from `progress_layout`, optionally attaches it, and hands the root to `bind`.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {

public final LinearLayout rootView;

public final ProgressBar progressBar;

public ProgressLayoutBinding(LinearLayout rootView, ProgressBar progressBar) {
super();
this.rootView = rootView;
this.progressBar = progressBar;
}

@Override
public LinearLayout getRoot() {
return rootView;
}

public static ProgressLayoutBinding inflate(LayoutInflater inflater) {
return inflate(inflater, null, false);
}

/**
 * The inflater receives `false`, so the parent only supplies layout params. When `attachToParent`
 * is true, `parent` must be non-null for `addView`.
 */
public static ProgressLayoutBinding inflate(LayoutInflater inflater,
ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.progress_layout, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

/**
 * Missing `progress_bar` raises a `NullPointerException` with its resource name. A root that is
 * not a `LinearLayout` fails the cast on return.
 */
public static ProgressLayoutBinding bind(View rootView) {
ProgressBar progressBar =
(ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
if (progressBar == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.progress_bar)));
}
return new ProgressLayoutBinding((LinearLayout) rootView, progressBar);
}
}
