/*
 * Wraps a FrameLayout root with no bound children; bind only null-checks and casts the view it is
 * given.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public SimpleFrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SimpleFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate never attaches through the inflater, so the root passed to bind is the inflated view
     * itself. Asking to attach needs a non-null parent.
     */
    public static SimpleFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_debug_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleFrameBinding bind(View rootView) {
        // A null root fails here with a NullPointerException named "rootView"; a root of another
        // type fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SimpleFrameBinding((FrameLayout) rootView);
    }
}
