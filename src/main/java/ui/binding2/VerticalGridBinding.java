/*
 * Binds the vertical_grid layout, whose FrameLayout root contains a leanback VerticalGridView.
 * bind requires only the grid child, found by the verticalGridView ID, and throws with that ID's
 * resource name if it is missing. The root itself serves as both the root and the container.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;

import androidx.viewbinding.ViewBinding;

public final class VerticalGridBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final FrameLayout container;

    public final VerticalGridView verticalGridView;

    public VerticalGridBinding(FrameLayout rootLayout, FrameLayout container,
            VerticalGridView verticalGridView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.verticalGridView = verticalGridView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static VerticalGridBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when the grid exists.
        FrameLayout container = (FrameLayout) rootView;

        int id = R.id.verticalGridView;
        VerticalGridView verticalGridView = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
        if (verticalGridView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootLayout and container refer to the same FrameLayout, so a change made through either
        // field affects the other.
        return new VerticalGridBinding(container, container, verticalGridView);
    }

    public static VerticalGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VerticalGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.vertical_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
