/*
 * Binds a LinearLayout overlay root to two FrameLayouts, two text views, two ImageViews and a
 * PlayerProgress. bind looks up each child by id in a fixed order; the first one it can't find
 * ends the call with a NullPointerException naming its resource, and only when all are found is a
 * binding returned. inflate creates the tree from the layout and passes it straight to bind.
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

import tv.obteza.core.presentation.common.customview.PlayerProgress;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is public and final, assigned once in the constructor to views taken from the bound
 * tree.
 */
public final class PlayerOverlayBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout container;

    public final FrameLayout secondaryContainer;

    public final TextView titleText;

    public final ImageView thumbnail;

    public final ImageView icon;

    public final PlayerProgress progress;

    public final TextView subtitleText;

    public PlayerOverlayBinding(LinearLayout rootView, FrameLayout container,
            FrameLayout secondaryContainer, TextView titleText, ImageView thumbnail, ImageView icon,
            PlayerProgress progress, TextView subtitleText) {
        this.rootView = rootView;
        this.container = container;
        this.secondaryContainer = secondaryContainer;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.progress = progress;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PlayerOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attach set to false so that bind gets the root itself; when
     * attachToParent is true, the root is added to parent, which must then be non-null.
     */
    public static PlayerOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if container, secondaryContainer and titleText are found but the lookup for
     * thumbnail fails, id still holds thumbnail's value, so the exception names that id and no
     * later lookup runs.
     */
    public static PlayerOverlayBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131427747;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Both containers are FrameLayouts with different ids. Swapping the ids would still
            // pass the casts but would bind each field to the other view.
            id = 2131427752;
            FrameLayout secondaryContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondaryContainer == null) {
                break missingId;
            }

            id = 2131427759;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131427849;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = 2131427850;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131427855;
            ImageView liveIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (liveIndicator == null) {
                break missingId;
            }

            // The result is cast to PlayerProgress; a view with this id of another class throws
            // ClassCastException.
            id = 2131428140;
            PlayerProgress progress = (PlayerProgress) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = 2131428394;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the root must be a
            // LinearLayout.
            return new PlayerOverlayBinding((LinearLayout) rootView, container, secondaryContainer,
                    titleText, thumbnail, icon, progress, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
