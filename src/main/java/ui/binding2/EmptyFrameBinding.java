/*
 * Wraps a FrameLayout root with no child lookups; bind only rejects null and casts.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyFrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public EmptyFrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EmptyFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and adding the root afterwards means bind always receives the
     * inflated root itself, which is what its cast expects.
     */
    public static EmptyFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_base_with_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyFrameBinding bind(View rootView) {
        // Null is rejected here with a named NullPointerException before the cast; a non-null root
        // that is not a FrameLayout gives ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new EmptyFrameBinding((FrameLayout) rootView);
    }
}
