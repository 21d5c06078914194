/*
 * Binds the player_controls layout, a FrameLayout root that holds the player's panels, seek and
 * play controls, a live indicator, episode texts and the current and total time TextViews. bind
 * requires fifteen child views, in a fixed order, but keeps only the two time TextViews; the rest
 * are checked for presence and then discarded. The inflate overloads always finish by calling
 * bind, so an incomplete layout fails as soon as it is inflated.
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

import tv.obteza.core.presentation.common.customview.BigProgress;
import tv.obteza.core.presentation.common.customview.PlayerProgress;
import tv.obteza.core.service.player.buttonscontroller.buttonslayer.common.PlayPauseButton;
import tv.obteza.core.service.player.buttonscontroller.buttonslayer.common.PlayerSeekView;

import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
    public final TextView timeCurrentText;

    public final TextView timeTotalText;

    public final FrameLayout rootLayout;

    /**
     * Takes only the root and the two time views. bind supplies these after it has checked the
     * full set of children.
     */
    public PlayerControlsBinding(FrameLayout rootLayout, TextView timeCurrentText,
            TextView timeTotalText) {
        this.rootLayout = rootLayout;
        this.timeCurrentText = timeCurrentText;
        this.timeTotalText = timeTotalText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each step assigns id first and breaks out of the labeled block on null, which leaves id set
     * to the missing view's ID. Lookup order decides what is reported: if both start and
     * time_total are absent, only start appears in the exception.
     */
    public static PlayerControlsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_panel;
            LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.seek_progress;
            // The casts assume each ID maps to the listed type, including the custom progress and
            // button views. A view of another type with the same ID throws ClassCastException.
            BigProgress seekProgress = (BigProgress) ViewBindings.findChildViewById(rootView, id);
            if (seekProgress == null) {
                break missingId;
            }

            id = R.id.button_container;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.controls_container;
            FrameLayout controlsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlsContainer == null) {
                break missingId;
            }

            id = R.id.info_compose_container;
            FrameLayout infoComposeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoComposeContainer == null) {
                break missingId;
            }

            id = R.id.live_indicator;
            ImageView liveIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (liveIndicator == null) {
                break missingId;
            }

            id = R.id.mediaBtn_next;
            PlayerSeekView mediaBtnNext = (PlayerSeekView) ViewBindings.findChildViewById(rootView, id);
            if (mediaBtnNext == null) {
                break missingId;
            }

            id = R.id.mediaBtn_prev;
            PlayerSeekView mediaBtnPrev = (PlayerSeekView) ViewBindings.findChildViewById(rootView, id);
            if (mediaBtnPrev == null) {
                break missingId;
            }

            id = R.id.seek_container;
            LinearLayout seekContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (seekContainer == null) {
                break missingId;
            }

            id = R.id.start;
            PlayPauseButton start = (PlayPauseButton) ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.vp;
            PlayerProgress vp = (PlayerProgress) ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            id = R.id.season_episode_text;
            TextView seasonEpisodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seasonEpisodeText == null) {
                break missingId;
            }

            id = R.id.series_name_text;
            TextView seriesNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seriesNameText == null) {
                break missingId;
            }

            // Only these last two lookups produce values that are kept in the binding.
            id = R.id.time_current;
            TextView timeCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeCurrent == null) {
                break missingId;
            }

            id = R.id.time_total;
            TextView timeTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTotal == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout root is not a FrameLayout.
            return new PlayerControlsBinding((FrameLayout) rootView, timeCurrent, timeTotal);
        }
        // getResourceName turns the failing ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false, so the parent can still provide layout params. The
        // root is then added by hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
