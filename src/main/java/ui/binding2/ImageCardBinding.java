/*
 * Binds a FrameLayout root to an ImageView icon and a TextView titleText. bind finds the icon,
 * then the title, and builds the binding only when both exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView icon;

    public final TextView titleText;

    public ImageCardBinding(FrameLayout rootView, ImageView icon, TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImageCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a labeled block: each failed lookup breaks out with id still holding the failed value,
     * and the code after the block reports it. Only a full run through both lookups reaches the
     * return.
     */
    public static ImageCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131427848;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131428394;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Both children are present here; a root that is not a FrameLayout makes the cast
            // throw ClassCastException.
            return new ImageCardBinding((FrameLayout) rootView, icon, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
