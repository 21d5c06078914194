/*
 * Wraps a FrameLayout root after checking that a BigProgress, a VerticalGridView and three
 * TextViews exist under it, looked up by id in that order. None of the children is stored, so the
 * binding only exposes root and bind serves to fail early when the inflated layout lacks one of
 * them. inflate passes the freshly inflated view straight into bind.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import androidx.viewbinding.ViewBinding;

import tv.obteza.core.presentation.common.customview.BigProgress;

public final class GridProgressBinding implements ViewBinding {
    public final FrameLayout root;

    public GridProgressBinding(FrameLayout root) {
        this.root = root;
    }

    public static GridProgressBinding bind(View rootView) {
        // i ends up holding the id of the first lookup that failed, for the message at the throw;
        // it starts at the BigProgress id because that view is checked first.
        int i = 2131428124;
        if (((BigProgress) ViewBindings.findChildViewById(rootView, 2131428124)) != null) {
            VerticalGridView verticalGridView = (VerticalGridView) ViewBindings.findChildViewById(rootView, R.id.vertical_grid);
            if (verticalGridView != null) {
                if (((TextView) ViewBindings.findChildViewById(rootView, 2131428357)) != null) {
                    i = 2131428389;
                    if (((TextView) ViewBindings.findChildViewById(rootView, 2131428389)) != null) {
                        i = 2131428394;
                        if (((TextView) ViewBindings.findChildViewById(rootView, 2131428394)) != null) {
                            return new GridProgressBinding((FrameLayout) rootView);
                        }
                    }
                } else {
                    // The first TextView is checked before i changes, so i is set only on this
                    // failure path; a missing 2131428357 view reports that id and not the grid's.
                    i = 2131428357;
                }
            } else {
                i = R.id.vertical_grid;
            }
        }
        // Every failed branch falls through to this single throw with whatever i holds.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static GridProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root instead of parent; attaching, if asked,
        // happens by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.grid_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // binding.LayoutBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
