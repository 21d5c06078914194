/*
 * Binds the player_info layout: a LinearLayout root with header and body containers, a ComposeView
 * and eleven TextViews for title, subtitle, duration, genre, year, rating, cast, director,
 * description, action and footer. bind finds all fourteen children in a fixed order and keeps each
 * one in a final field, unlike the player control bindings, which discard most of their lookups.
 * The inflate overloads pass the root to bind, so callers get either a fully populated binding or
 * an exception naming the first missing view.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class PlayerInfoBinding implements ViewBinding {
    public final TextView actionText;

    public final LinearLayout bodyContainer;

    public final TextView castText;

    public final ComposeView composeView;

    public final TextView descriptionText;

    public final TextView directorText;

    public final TextView durationText;

    public final TextView footerText;

    public final TextView genreText;

    public final LinearLayout headerContainer;

    public final LinearLayout rootLayout;

    public final TextView ratingText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView yearText;

    public PlayerInfoBinding(LinearLayout rootLayout, LinearLayout headerContainer,
            LinearLayout bodyContainer, TextView titleText, TextView subtitleText,
            TextView durationText, ComposeView composeView, TextView genreText, TextView yearText,
            TextView ratingText, TextView castText, TextView directorText, TextView descriptionText,
            TextView actionText, TextView footerText) {
        this.rootLayout = rootLayout;
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.composeView = composeView;
        this.genreText = genreText;
        this.yearText = yearText;
        this.ratingText = ratingText;
        this.castText = castText;
        this.directorText = directorText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Fourteen lookups run in this order: header, body, title, subtitle, duration, compose view,
     * genre, year, rating, cast, director, description, action, footer. A null result breaks out
     * of the labeled block with id still holding that view's ID. For example, a layout missing
     * only rating_text throws naming rating_text after eight successful lookups.
     */
    public static PlayerInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header_container;
            LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.body_container;
            LinearLayout bodyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // The ComposeView is cast like the other views, and its content is not set here.
            id = R.id.compose_view;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.genre_text;
            TextView genreText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (genreText == null) {
                break missingId;
            }

            id = R.id.year_text;
            TextView yearText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (yearText == null) {
                break missingId;
            }

            id = R.id.rating_text;
            TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.cast_text;
            TextView castText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (castText == null) {
                break missingId;
            }

            id = R.id.director_text;
            TextView directorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (directorText == null) {
                break missingId;
            }

            // descriptionText and actionText are found by the time_current and time_total IDs, so
            // the layout must define those IDs for binding to succeed.
            id = R.id.time_current;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.time_total;
            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException for other root
            // types. Most arguments are TextViews, so passing them in the wrong position would
            // still compile; the order here must match the constructor's parameter list.
            return new PlayerInfoBinding((LinearLayout) rootView, headerContainer, bodyContainer,
                    titleText, subtitleText, durationText, composeView, genreText, yearText,
                    ratingText, castText, directorText, descriptionText, actionText, footerText);
        }
        // Reached only when a lookup broke out. The ID is converted to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as inflating with no parent and no attach.
     */
    public static PlayerInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so it can supply layout params. addView
        // then attaches the root when requested, which fails if the parent is null.
        View root = inflater.inflate(R.layout.player_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
