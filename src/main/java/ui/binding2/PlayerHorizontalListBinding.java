/*
 * Binds the player_horizontal_list layout: a FrameLayout root with the same player controls as the
 * controls layout, plus a TvHorizontalListView. bind checks sixteen children in a fixed order. It
 * keeps only the root, the container found under info_compose_container and the horizontal list;
 * the other views must exist but are not stored. Both inflate overloads finish in bind, so missing
 * views are reported at once.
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
import tv.obteza.tv.presentation.items.tvhorizontallist.TvHorizontalListView;

import androidx.viewbinding.ViewBinding;

public final class PlayerHorizontalListBinding implements ViewBinding {
    public final TvHorizontalListView horizontalList;

    public final FrameLayout listContainer;

    public final FrameLayout rootLayout;

    public PlayerHorizontalListBinding(FrameLayout rootLayout, FrameLayout listContainer,
            TvHorizontalListView horizontalList) {
        this.rootLayout = rootLayout;
        this.listContainer = listContainer;
        this.horizontalList = horizontalList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * A null from any lookup breaks out of the labeled block. Because id is assigned before each
     * lookup, it still names the view that was not found, and earlier lookups take precedence: a
     * layout missing both live_indicator and time_total reports live_indicator.
     */
    public static PlayerHorizontalListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_panel;
            LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.seek_progress;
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

            // The list container is the view with the info_compose_container ID, the same ID the
            // controls layout uses for its info container.
            id = R.id.info_compose_container;
            FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            // The horizontal list is checked right after its container and before the playback
            // controls. Its place in this order only affects which ID is reported when several
            // views are missing.
            id = R.id.horizontal_list;
            TvHorizontalListView horizontalList =
                    (TvHorizontalListView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalList == null) {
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

            // These lookups are presence checks only, like the panels above. Their locals go out
            // of scope when the method returns.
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

            // Casting the root to FrameLayout throws ClassCastException for any other root type.
            // The constructor stores its arguments unchanged.
            return new PlayerHorizontalListBinding((FrameLayout) rootView, listContainer,
                    horizontalList);
        }
        // Reached only through a break. The resource name of the failing ID is added to the
        // message, which is thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses no parent, so the root is not attached and gets no layout params from a parent.
     */
    public static PlayerHorizontalListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerHorizontalListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, the parent serves only for layout params. The explicit addView
        // below runs when attachToParent is true and throws if the parent is null.
        View root = inflater.inflate(R.layout.player_horizontal_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
