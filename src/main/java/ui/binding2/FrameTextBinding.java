/*
 * Binds a FrameLayout root to a FrameLayout container and a TextView title. bind looks them up in
 * order, container then title, and the first one it can't find ends the method with a
 * NullPointerException carrying its resource name.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout container;

    public final TextView titleText;

    public FrameTextBinding(FrameLayout rootView, FrameLayout container, TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The new root is added to parent only when attachToParent is true. Either way, the returned
     * binding wraps the root, not the parent.
     */
    public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131427747;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The title id here differs from the one FrameTitleBinding looks up, so a view tree
            // built for one of these bindings won't satisfy the other.
            id = 2131428363;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new FrameTextBinding((FrameLayout) rootView, container, titleText);
        }
        // Reached only through break, with id holding the value of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
