/*
 * Binds a FrameLayout root to two TextViews and two FrameLayouts: titleText, containerLeft,
 * containerRight and descriptionText. bind looks them up in that order and returns a binding only
 * when all four exist. The first one it can't find stops the method, and its resource name goes
 * into the NullPointerException message.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitledFrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView titleText;

    public final FrameLayout containerLeft;

    public final FrameLayout containerRight;

    public final TextView descriptionText;

    public TitledFrameBinding(FrameLayout rootView, TextView titleText,
            FrameLayout containerLeft, FrameLayout containerRight, TextView descriptionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.containerLeft = containerLeft;
        this.containerRight = containerRight;
        this.descriptionText = descriptionText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TitledFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TitledFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.titled_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if titleText and containerLeft are found but containerRight is not, id holds
     * containerRight's value at the break, the message names it, and descriptionText is never
     * looked up.
     */
    public static TitledFrameBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131427523;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The left and right containers are both FrameLayouts, so only their ids tell them
            // apart; exchanging the two ids would silently swap the fields.
            id = 2131428122;
            FrameLayout containerLeft = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLeft == null) {
                break missingId;
            }

            id = 2131428146;
            FrameLayout containerRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerRight == null) {
                break missingId;
            }

            id = 2131428374;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // All four children are non-null at this point; the root must be a FrameLayout, or the
            // cast throws ClassCastException.
            return new TitledFrameBinding((FrameLayout) rootView, titleText, containerLeft,
                    containerRight, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
