/*
 * Checks that a trailer player layout holds four required views: a trailer button label, a buttons
 * controller, a display controller and a video player, in that lookup order. Only the FrameLayout
 * root is stored. Each failed lookup throws its own NullPointerException naming the literal id it
 * tried. inflate builds the layout and passes its root to bind.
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
import tv.obteza.tv.presentation.player.playertype.trailer.common.TvTrailerPlayerButtonLabel;

public final class TrailerPlayerBinding implements ViewBinding {
    public final FrameLayout root;

    public TrailerPlayerBinding(FrameLayout root) {
        this.root = root;
    }

    /**
     * The id checked first is cast to TvTrailerPlayerButtonLabel here, so a view of another class
     * under that id fails with ClassCastException rather than the missing-view error.
     */
    public static TrailerPlayerBinding bind(View rootView) {
        TvTrailerPlayerButtonLabel tvTrailerPlayerButtonLabel = (TvTrailerPlayerButtonLabel) ViewBindings.findChildViewById(rootView, 2131427519);
        if (tvTrailerPlayerButtonLabel != null) {
            DefaultTvButtonsController defaultTvButtonsController = (DefaultTvButtonsController) ViewBindings.findChildViewById(rootView, 2131427520);
            if (defaultTvButtonsController != null) {
                DefaultDisplayController defaultDisplayController = (DefaultDisplayController) ViewBindings.findChildViewById(rootView, 2131427637);
                if (defaultDisplayController != null) {
                    DefaultVideoPlayer defaultVideoPlayer = (DefaultVideoPlayer) ViewBindings.findChildViewById(rootView, 2131428409);
                    if (defaultVideoPlayer != null) {
                        // All four views exist; the root must itself be a FrameLayout for this
                        // cast.
                        return new TrailerPlayerBinding((FrameLayout) rootView);
                    }
                    // The throws unwind from the innermost check outward, so this one covers the
                    // video player lookup and the outermost covers the first lookup.
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131428409)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131427637)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131427520)));
        }
        // Only the first lookup ran when this is thrown; later ids are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131427519)));
    }

    public static TrailerPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TrailerPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the inflated root instead of parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_tv_trailer_player, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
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
