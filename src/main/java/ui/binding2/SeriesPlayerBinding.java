/*
 * Checks that a player layout contains five required views: a series button layer, a buttons
 * controller, a display controller, a preview screen and a video player, looked up in that order.
 * Only the FrameLayout root is kept, so callers must look the children up themselves. Each lookup
 * has its own throw naming its literal id, so no running id variable is needed. inflate creates
 * the layout and passes its root to bind.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import tv.obteza.core.service.player.DefaultVideoPlayer;
import tv.obteza.core.service.player.displaycontroller.DefaultDisplayController;
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController;
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen;
import tv.obteza.tv.presentation.player.playertype.series.common.DefaultTvSeriesPlayerButtonLayer;

public final class SeriesPlayerBinding implements ViewBinding {
    public final FrameLayout root;

    public SeriesPlayerBinding(FrameLayout root) {
        this.root = root;
    }

    /**
     * Each cast also pins the class a view with that id must have in this layout; a view of
     * another type fails the cast with ClassCastException instead of reaching the null check.
     */
    public static SeriesPlayerBinding bind(View rootView) {
        DefaultTvSeriesPlayerButtonLayer defaultTvSeriesPlayerButtonLayer = (DefaultTvSeriesPlayerButtonLayer) ViewBindings.findChildViewById(rootView, 2131427519);
        if (defaultTvSeriesPlayerButtonLayer != null) {
            DefaultTvButtonsController defaultTvButtonsController = (DefaultTvButtonsController) ViewBindings.findChildViewById(rootView, 2131427520);
            if (defaultTvButtonsController != null) {
                DefaultDisplayController defaultDisplayController = (DefaultDisplayController) ViewBindings.findChildViewById(rootView, 2131427637);
                if (defaultDisplayController != null) {
                    TvPreviewScreen tvPreviewScreen = (TvPreviewScreen) ViewBindings.findChildViewById(rootView, 2131428145);
                    if (tvPreviewScreen != null) {
                        DefaultVideoPlayer defaultVideoPlayer = (DefaultVideoPlayer) ViewBindings.findChildViewById(rootView, 2131428409);
                        if (defaultVideoPlayer != null) {
                            // All five views were found; the root cast requires the layout root to
                            // be a FrameLayout.
                            return new SeriesPlayerBinding((FrameLayout) rootView);
                        }
                        // Throws sit in reverse order of the checks as the nesting unwinds: this
                        // one is for the last lookup, and the outermost throw below is for the
                        // first.
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131428409)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131428145)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131427637)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131427520)));
        }
        // Reached when the very first lookup returns null; no later lookup runs, so only that id
        // is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131427519)));
    }

    public static SeriesPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SeriesPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root, which bind casts; parent, if non-null,
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.series_player, parent, false);
        // Requires a non-null parent when true; addView otherwise throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the FrameLayout passed to bind, narrowing the ViewBinding return type.
     */
    @Override // binding.LayoutBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
