/*
 * Binds a layout holding two constraint `Group`s, a progress bar, texts and a shimmer container.
 * `inflate` requires a parent, attaches the `shimmer_group` views straight into it, and binds on
 * that parent. `bind` checks seven ids in a fixed order and keeps six views; each missing id
 * throws a `NullPointerException` naming it, and later ids are not checked.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerGroupBinding implements ViewBinding {

public final View rootView;

public final Group firstGroup;

public final Group secondGroup;

public final ProgressBar progressBar;

public final ShimmerFrameLayout shimmerLayout;

public final TextView firstText;

public final TextView secondText;

/**
 * Parameters run first group, first text, second group, progress bar, second text, shimmer, which
 * matches neither the field order nor the lookup order exactly.
 */
public ShimmerGroupBinding(View rootView, Group firstGroup, TextView firstText, Group secondGroup,
ProgressBar progressBar, TextView secondText, ShimmerFrameLayout shimmerLayout) {
super();
this.rootView = rootView;
this.firstGroup = firstGroup;
this.firstText = firstText;
this.secondGroup = secondGroup;
this.progressBar = progressBar;
this.secondText = secondText;
this.shimmerLayout = shimmerLayout;
}

@Override
public View getRoot() {
return rootView;
}

/**
 * Without a parent this throws immediately. Otherwise the parent receives the inflated children
 * and becomes the binding's root.
 */
public static ShimmerGroupBinding inflate(LayoutInflater inflater,
ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.shimmer_group, parent);

return bind(parent);
}

public static ShimmerGroupBinding bind(View rootView) {
// `firstGroup` is the view under `progress_bar_group`.
Group firstGroup =
(Group) ViewBindings.findChildViewById(rootView, R.id.progress_bar_group);
if (firstGroup == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.progress_bar_group)));
}
TextView firstText =
(TextView) ViewBindings.findChildViewById(rootView, R.id.text_first);
if (firstText == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.text_first)));
}
// `text_second` must be present for binding to succeed.
TextView textView =
(TextView) ViewBindings.findChildViewById(rootView, R.id.text_second);
if (textView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.text_second)));
}
// `secondGroup` is the view under `shimmer_group`.
Group secondGroup =
(Group) ViewBindings.findChildViewById(rootView, R.id.shimmer_group);
if (secondGroup == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.shimmer_group)));
}
ProgressBar progressBar =
(ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
if (progressBar == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.progress_bar)));
}
// `secondText` is the view under `text_progress`.
TextView secondText =
(TextView) ViewBindings.findChildViewById(rootView, R.id.text_progress);
if (secondText == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.text_progress)));
}
ShimmerFrameLayout shimmerLayout =
(ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
if (shimmerLayout == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.shimmer_layout)));
}
// Reached only when all seven lookups succeeded.
return new ShimmerGroupBinding(rootView, firstGroup, firstText, secondGroup, progressBar,
secondText, shimmerLayout);
}
}
