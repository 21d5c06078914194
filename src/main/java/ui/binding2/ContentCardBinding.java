/*
 * Builds a typed holder for a FrameLayout card with a container, two image views and three text
 * views. bind looks each child up by id in declaration order and returns a binding only once all
 * six are found; the first one it can't find aborts with a NullPointerException naming it. The two
 * inflate overloads differ only in whether a parent is used and whether the root is added to it.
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

/**
 * Every field is public and final, set once in the constructor to the same view objects that live
 * in the inflated tree.
 */
public final class ContentCardBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout container;

    public final ImageView thumbnail;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView durationText;

    public ContentCardBinding(FrameLayout rootView, FrameLayout container, ImageView thumbnail,
            ImageView icon, TextView titleText, TextView subtitleText, TextView durationText) {
        this.rootView = rootView;
        this.container = container;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ContentCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the root is then added to it with
     * addView.
     */
    public static ContentCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if container and thumbnail are found but icon is not, id still holds the icon's
     * value when break runs, so the message names the icon id, and the three text lookups never
     * run.
     */
    public static ContentCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131427747;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131427846;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = 2131427850;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131428353;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131428382;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131428394;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // All six references are non-null here; the root is cast to FrameLayout and throws
            // ClassCastException for any other root type.
            return new ContentCardBinding((FrameLayout) rootView, container, thumbnail, icon,
                    titleText, subtitleText, durationText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
