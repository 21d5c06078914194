/*
 * Binds the host screen whose root is a `CoordinatorLayout` holding a fragment container and a
 * `LinearLayout` content area. `inflate` creates the tree from `fragment_host`, optionally
 * attaches it, then calls `bind`. `bind` requires `fragment_view` and `content` to exist, but
 * keeps only the root and the content layout.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {

public final CoordinatorLayout rootView;

public final CoordinatorLayout coordinator;

public final LinearLayout content;

public FragmentHostBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator,
LinearLayout content) {
super();
this.rootView = rootView;
this.coordinator = coordinator;
this.content = content;
}

@Override
public CoordinatorLayout getRoot() {
return rootView;
}

public static FragmentHostBinding inflate(LayoutInflater inflater) {
return inflate(inflater, null, false);
}

/**
 * `parent` must be non-null when `attachToParent` is true, because the root is added to it with
 * `addView`.
 */
public static FragmentHostBinding inflate(LayoutInflater inflater,
ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.fragment_host, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

public static FragmentHostBinding bind(View rootView) {
// id holds the view being looked up, so a missing one can be reported by name
int id;
// A `break` exits with `id` set to the failing lookup, so the exception after the block names that
// view, either `fragment_view` or `content`, whichever fails first.
missingId: {
id = R.id.fragment_view;
FragmentContainerView fragmentView =
(FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
if (fragmentView == null) {
break missingId;
}
// The cast runs only after the fragment container was found, so a missing container is reported
// before a wrong root type could throw `ClassCastException`.
CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
id = R.id.content;
LinearLayout linearLayout =
(LinearLayout) ViewBindings.findChildViewById(rootView, id);
if (linearLayout == null) {
break missingId;
}
// The same root object fills both `rootView` and `coordinator`.
return new FragmentHostBinding(coordinator, coordinator, linearLayout);
}
throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
}
}
