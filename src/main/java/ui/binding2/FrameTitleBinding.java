/*
 * Binds a FrameLayout root to one TextView child, titleText; bind returns a binding only when that
 * child is found and otherwise throws with its resource name.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTitleBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView titleText;

    public FrameTitleBinding(FrameLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only on request, and parent must then be non-null.
     */
    public static FrameTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameTitleBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131428394;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new FrameTitleBinding((FrameLayout) rootView, titleText);
        }
        // Runs only when the titleText lookup failed. getResourceName turns the numeric id into a
        // package:type/entry name that reads clearly in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
