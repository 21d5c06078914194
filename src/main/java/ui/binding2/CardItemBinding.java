/*
 * Binds the card_item layout, a FrameLayout root that holds an image frame, a cover ImageView and
 * three TextViews, into one object with a final field per view. The inflate overloads create the
 * view tree and hand its root to bind. bind looks up the five children in a fixed order and builds
 * the binding only when all of them are found. Otherwise it throws, naming the first missing ID.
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

public final class CardItemBinding implements ViewBinding {
    public final ImageView coverImage;

    public final TextView footerText;

    public final FrameLayout imageContainer;

    public final FrameLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public CardItemBinding(FrameLayout rootLayout, FrameLayout imageContainer,
            ImageView coverImage, TextView titleText, TextView subtitleText, TextView footerText) {
        this.rootLayout = rootLayout;
        this.imageContainer = imageContainer;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * On a failed lookup the labeled block jumps straight to the throw below. Because id is
     * reassigned before each lookup, it holds the ID just tried, so the message names the first
     * missing view in lookup order. For example, if the cover image and the title are both absent,
     * only cover_image is reported.
     */
    public static CardItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The image frame is found by the fragmentContainer ID rather than by an ID of its
            // own.
            id = R.id.fragmentContainer;
            FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.card_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.card_footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a root of another type fails here with
            // ClassCastException.
            return new CardItemBinding((FrameLayout) rootView, imageFrame, coverImage, titleText,
                    subtitleText, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
