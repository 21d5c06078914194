/*
 * Holds a LinearLayout root with a FrameLayout, two ImageViews, a PlayerProgress and a title
 * TextView. bind looks up the five children in the order of the constructor parameters and builds
 * the binding only if all are present; otherwise the first id not found ends in a
 * NullPointerException. The inflate overloads build the tree from the layout and then bind it.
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

public final class PlayerControlsBinding2 implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout frame;

    public final ImageView thumbnail;

    public final ImageView icon;

    /**
     * Custom PlayerProgress view; the lookup result is cast to this type, so a view with that id
     * of any other class throws ClassCastException.
     */
    public final PlayerProgress progress;

    public final TextView title;

    public PlayerControlsBinding2(LinearLayout rootView, FrameLayout frame,
            ImageView thumbnail, ImageView icon, PlayerProgress progress, TextView title) {
        this.rootView = rootView;
        this.frame = frame;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.progress = progress;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PlayerControlsBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerControlsBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_controls2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if frame and thumbnail are found but icon is not, id holds the icon's value when
     * break runs, the message names it, and progress and title are never looked up.
     */
    public static PlayerControlsBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = 2131427747;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = 2131427850;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = 2131427854;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The progress id comes from an R constant instead of a literal, but a failure is
            // handled the same way as for every other lookup.
            id = R.id.vp;
            PlayerProgress progress = (PlayerProgress) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = 2131428394;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All five children are non-null here; the root must be a LinearLayout for this cast
            // to succeed.
            return new PlayerControlsBinding2((LinearLayout) rootView, frame, thumbnail,
                    icon, progress, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
