/*
 * Binds a screen with a `LinearLayout` root holding a header and a card list `RecyclerView`.
 * `inflate` creates the tree from `recycler_header`, adds it to a parent when asked, and calls
 * `bind`, which checks the list first and then the header.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.pay.core.ui.views.HeaderView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerHeaderBinding implements ViewBinding {

public final LinearLayout rootView;

public final HeaderView headerView;

public final RecyclerView recyclerView;

/**
 * The constructor takes the list before the header, the reverse of the field declarations, so
 * arguments must follow this order.
 */
public RecyclerHeaderBinding(LinearLayout rootView, RecyclerView recyclerView,
HeaderView headerView) {
super();
this.rootView = rootView;
this.recyclerView = recyclerView;
this.headerView = headerView;
}

@Override
public LinearLayout getRoot() {
return rootView;
}

public static RecyclerHeaderBinding inflate(LayoutInflater inflater) {
return inflate(inflater, null, false);
}

/**
 * Attaching requires a non-null parent; otherwise `parent` may be null and the root is returned
 * unattached.
 */
public static RecyclerHeaderBinding inflate(LayoutInflater inflater,
ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.recycler_header, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

/**
 * If both views are absent, only `cards_list` is named, because it is checked first. The root must
 * be a `LinearLayout` for the cast on return.
 */
public static RecyclerHeaderBinding bind(View rootView) {
RecyclerView recyclerView =
(RecyclerView) ViewBindings.findChildViewById(rootView, R.id.cards_list);
if (recyclerView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.cards_list)));
}
HeaderView headerView =
(HeaderView) ViewBindings.findChildViewById(rootView, R.id.header);
if (headerView == null) {
throw new NullPointerException("Missing required view with ID: ".concat(
rootView.getResources().getResourceName(R.id.header)));
}
return new RecyclerHeaderBinding((LinearLayout) rootView, recyclerView, headerView);
}
}
