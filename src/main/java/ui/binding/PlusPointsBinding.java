/*
 * Binds the points widget: an icon, a title, a badge, a subtitle and a custom points view.
 * `inflate` requires a parent, attaches the `plus_points` layout's views straight into it, and
 * binds using that parent as the root. `bind` checks the five ids in a fixed order and throws a
 * `NullPointerException` naming the first one that is missing.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.pay.core.ui.views.YandexPlusPointsView;

import androidx.viewbinding.ViewBinding;

public final class PlusPointsBinding implements ViewBinding {

public final View rootView;

public final ImageView badgeImage;

public final ImageView iconImage;

public final YandexPlusPointsView plusPointsView;

public final TextView subtitleText;

public final TextView titleText;

/**
 * The parameter order (icon, title, badge, subtitle, points view) differs from the field
 * declaration order, so callers must pass arguments in this constructor order.
 */
public PlusPointsBinding(View rootView, ImageView iconImage, TextView titleText,
ImageView badgeImage, TextView subtitleText, YandexPlusPointsView plusPointsView) {
super();
this.rootView = rootView;
this.iconImage = iconImage;
this.titleText = titleText;
this.badgeImage = badgeImage;
this.subtitleText = subtitleText;
this.plusPointsView = plusPointsView;
}

@Override
public View getRoot() {
return rootView;
}

/**
 * Throws `NullPointerException("parent")` before inflating if no parent is given. On success the
 * returned binding's root is that same parent.
 */
public static PlusPointsBinding inflate(LayoutInflater inflater,
ViewGroup parent) {
if (parent == null) {
throw new NullPointerException("parent");
}
inflater.inflate(R.layout.plus_points, parent);

return bind(parent);
}

/**
 * The root is kept as a plain `View`, so no cast can fail. Only presence is checked, in the order
 * icon, title, badge, subtitle, points view; for example, with both the badge and the subtitle
 * absent, only `plus_points_badge` is reported.
 */
public static PlusPointsBinding bind(View rootView) {
ImageView iconImage =
(ImageView) ViewBindings.findChildViewById(rootView, R.id.plus_points_icon);
if (iconImage == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.plus_points_icon)));
}
TextView titleText =
(TextView) ViewBindings.findChildViewById(rootView, R.id.plus_points_title);
if (titleText == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.plus_points_title)));
}
ImageView badgeImage =
(ImageView) ViewBindings.findChildViewById(rootView, R.id.plus_points_badge);
if (badgeImage == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.plus_points_badge)));
}
TextView subtitleText =
(TextView) ViewBindings.findChildViewById(rootView, R.id.plus_points_subtitle);
if (subtitleText == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.plus_points_subtitle)));
}
YandexPlusPointsView plusPointsView =
(YandexPlusPointsView) ViewBindings.findChildViewById(rootView, R.id.plus_points_view);
if (plusPointsView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.plus_points_view)));
}
// Reached only once all five views were found, so every field of the result is non-null.
return new PlusPointsBinding(rootView, iconImage, titleText, badgeImage, subtitleText,
plusPointsView);
}
}
