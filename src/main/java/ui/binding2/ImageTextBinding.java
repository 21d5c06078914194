package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView titleText;

    public final ImageView iconImage;

    /**
     * The constructor takes the image before the text, the reverse of the field order; bind passes
     * them in that order.
     */
    public ImageTextBinding(FrameLayout root, ImageView iconImage, TextView titleText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    /**
     * Both children are required: the TextView is looked up first, then the ImageView, and the
     * first null result ends in the throw below.
     */
    public static ImageTextBinding bind(View rootView) {
        // i starts at the text view's id and moves to the image id only once the text view is
        // found, so a missing image reports 2131427845 and a missing text view reports 2131427491.
        int i = 2131427491;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131427491);
        if (textView != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131427845);
            if (imageView != null) {
                // The cast requires the layout root to be a FrameLayout; anything else fails with
                // ClassCastException.
                return new ImageTextBinding((FrameLayout) rootView, imageView, textView);
            }
            i = 2131427845;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ImageTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false gives back the layout root itself, which bind expects;
        // parent is added to only when attachToParent is true and must then be non-null.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // binding.LayoutBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
