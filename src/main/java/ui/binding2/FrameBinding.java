/*
 * Binds the frame layout, whose FrameLayout root must contain a child with the fragmentContainer
 * ID. bind checks that this child exists and throws with its resource name if it does not, but the
 * binding exposes only the root.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    // The container is only required to be present; it is not kept.
    public FrameBinding(FrameLayout rootLayout, FrameLayout containerLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static FrameBinding bind(View rootView) {
        int id = R.id.fragmentContainer;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws ClassCastException if the inflated root is not a FrameLayout.
        return new FrameBinding((FrameLayout) rootView, fragmentContainer);
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false, so it supplies layout params while this
        // method controls attaching. attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
