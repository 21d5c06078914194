/*
 * Binds the linear_item layout, a LinearLayout root holding an image FrameLayout, a thumbnail
 * ImageView and a label TextView. inflate creates the tree and delegates to bind. bind resolves
 * the three children in order and, if any is absent, throws with the resource name of the first
 * missing ID.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final FrameLayout imageContainer;

    public final TextView labelText;

    public final ImageView thumbnailImage;

    public LinearItemBinding(LinearLayout rootLayout, FrameLayout imageContainer,
            ImageView thumbnailImage, TextView labelText) {
        this.rootLayout = rootLayout;
        this.imageContainer = imageContainer;
        this.thumbnailImage = thumbnailImage;
        this.labelText = labelText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * id is reassigned before each lookup and read after the labeled block, so it carries the
     * failing ID out of whichever check broke. If all three views are found, the method returns
     * early and never reaches the throw.
     */
    public static LinearItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The image container is found by the fragmentContainer ID.
            id = R.id.fragmentContainer;
            FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            // The label is found by the time_total ID, so the layout must define that ID for
            // binding to succeed.
            id = R.id.time_total;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, and any other root type fails with
            // ClassCastException.
            return new LinearItemBinding((LinearLayout) rootView, imageContainer, thumbnailImage,
                    labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LinearItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here. The explicit addView below attaches the
        // root when requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.linear_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
