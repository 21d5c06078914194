/*
 * Wraps a FrameLayout root that has no bound children; bind does nothing beyond a null check and a
 * cast.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameOnlyBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FrameOnlyBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is built detached, and the caller must add
     * getRoot() to a parent itself.
     */
    public static FrameOnlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_exit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameOnlyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that passes the null check must be a FrameLayout, or this cast throws
        // ClassCastException.
        return new FrameOnlyBinding((FrameLayout) rootView);
    }
}
