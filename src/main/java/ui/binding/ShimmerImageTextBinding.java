/*
 * Binds a placeholder made of an image, a text and a shimmer container that the
 * `shimmer_image_text` layout places directly into a caller's parent. That parent becomes the
 * root, and `bind` requires all three children, throwing a `NullPointerException` that names the
 * first one it cannot find.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerImageTextBinding implements ViewBinding {

public final View rootView;

public final ImageView imageView;

public final ShimmerFrameLayout shimmerLayout;

public final TextView textView;

public ShimmerImageTextBinding(View rootView, ImageView imageView, TextView textView,
ShimmerFrameLayout shimmerLayout) {
super();
this.rootView = rootView;
this.imageView = imageView;
this.textView = textView;
this.shimmerLayout = shimmerLayout;
}

@Override
public View getRoot() {
return rootView;
}

/**
 * A parent is mandatory because the inflater attaches the children to it and `bind` then searches
 * that same parent.
 */
public static ShimmerImageTextBinding inflate(LayoutInflater inflater,
ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.shimmer_image_text, parent);

return bind(parent);
}

/**
 * The order is image, primary text, shimmer; for example, if both the text and the shimmer are
 * missing, only `text_primary` is reported. The root is stored as a plain `View`, so no cast can
 * fail.
 */
public static ShimmerImageTextBinding bind(View rootView) {
ImageView imageView =
(ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
if (imageView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.image_view)));
}
TextView textView =
(TextView) ViewBindings.findChildViewById(rootView, R.id.text_primary);
if (textView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.text_primary)));
}
ShimmerFrameLayout shimmerLayout =
(ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
if (shimmerLayout == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.shimmer_layout)));
}
// Every argument is non-null at this point, because each lookup above threw on null.
return new ShimmerImageTextBinding(rootView, imageView, textView, shimmerLayout);
}
}
