/*
 * Binds the placeholder card-list layout: a logo, an icon, a badge, two texts and a shimmer
 * container. `inflate` demands a parent, attaches the `shimmer_card_list` views directly into it,
 * and binds with that parent as the root. `bind` verifies six ids one after another; the first
 * missing one aborts with a `NullPointerException` naming it.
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

public final class ShimmerCardListBinding implements ViewBinding {

public final View rootView;

public final ImageView badgeImage;

public final ImageView iconImage;

public final ImageView logoImage;

public final ShimmerFrameLayout shimmerLayout;

public final TextView subtitleText;

public final TextView titleText;

/**
 * Arguments follow lookup order (logo, icon, badge, title, subtitle, shimmer), not field
 * declaration order.
 */
public ShimmerCardListBinding(View rootView, ImageView logoImage, ImageView iconImage,
ImageView badgeImage, TextView titleText, TextView subtitleText,
ShimmerFrameLayout shimmerLayout) {
super();
this.rootView = rootView;
this.logoImage = logoImage;
this.iconImage = iconImage;
this.badgeImage = badgeImage;
this.titleText = titleText;
this.subtitleText = subtitleText;
this.shimmerLayout = shimmerLayout;
}

@Override
public View getRoot() {
return rootView;
}

/**
 * A null parent is rejected before any inflation. Because the inflater attaches the children to
 * `parent`, that parent is what `bind` searches and what `getRoot` later returns.
 */
public static ShimmerCardListBinding inflate(LayoutInflater inflater,
ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.shimmer_card_list, parent);

return bind(parent);
}

/**
 * The root stays an uncast `View`, so any container type works. Lookups run logo, icon, badge,
 * title, subtitle, shimmer; with the logo present but the icon and badge absent, the message names
 * `icon_image`.
 */
public static ShimmerCardListBinding bind(View rootView) {
ImageView logoImage =
(ImageView) ViewBindings.findChildViewById(rootView, R.id.logo_image);
if (logoImage == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.logo_image)));
}
ImageView iconImage =
(ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
if (iconImage == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.icon_image)));
}
ImageView badgeImage =
(ImageView) ViewBindings.findChildViewById(rootView, R.id.badge_image);
if (badgeImage == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.badge_image)));
}
TextView titleText =
(TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
if (titleText == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.title_text)));
}
TextView subtitleText =
(TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
if (subtitleText == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.subtitle_text)));
}
ShimmerFrameLayout shimmerLayout =
(ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
if (shimmerLayout == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.shimmer_layout)));
}
// Reached only after all six checks pass, so none of the stored references is null.
return new ShimmerCardListBinding(rootView, logoImage, iconImage, badgeImage, titleText,
subtitleText, shimmerLayout);
}
}
