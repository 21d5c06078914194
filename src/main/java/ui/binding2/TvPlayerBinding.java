/*
 * Binds a TV player layout whose FrameLayout root must hold a ComposeView, a buttons controller, a
 * display controller, a preview screen and a video player, looked up in that order. Only the root
 * and the ComposeView are stored; the other lookups only check presence and type. Each failed
 * lookup throws its own NullPointerException naming the literal id. inflate creates the layout and
 * passes its root to bind.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

import tv.obteza.core.service.player.DefaultVideoPlayer;
import tv.obteza.core.service.player.displaycontroller.DefaultDisplayController;
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen;
import tv.obteza.tv.presentation.player.playertype.tv.common.DefaultTvTvButtonsController;

public final class TvPlayerBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * The one child kept by bind, found by the first lookup.
     */
    public final ComposeView composeView;

    public TvPlayerBinding(FrameLayout root, ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    /**
     * A view whose class does not match its cast fails with ClassCastException before the null
     * check runs.
     */
    public static TvPlayerBinding bind(View rootView) {
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, 2131427517);
        if (composeView != null) {
            DefaultTvTvButtonsController defaultTvTvButtonsController = (DefaultTvTvButtonsController) ViewBindings.findChildViewById(rootView, 2131427520);
            if (defaultTvTvButtonsController != null) {
                DefaultDisplayController defaultDisplayController = (DefaultDisplayController) ViewBindings.findChildViewById(rootView, 2131427637);
                if (defaultDisplayController != null) {
                    TvPreviewScreen tvPreviewScreen = (TvPreviewScreen) ViewBindings.findChildViewById(rootView, 2131428145);
                    if (tvPreviewScreen != null) {
                        DefaultVideoPlayer defaultVideoPlayer = (DefaultVideoPlayer) ViewBindings.findChildViewById(rootView, 2131428409);
                        if (defaultVideoPlayer != null) {
                            // Reached only when every lookup returned a view, so composeView is
                            // non-null; the root cast requires a FrameLayout.
                            return new TvPlayerBinding((FrameLayout) rootView, composeView);
                        }
                        // Throws unwind from the innermost check outward; this one covers the last
                        // lookup and the outermost one covers the ComposeView.
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131428409)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131428145)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131427637)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131427520)));
        }
        // The ComposeView was not found, so none of the later lookups ran.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131427517)));
    }

    public static TvPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TvPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root rather than parent, which bind casts to
        // FrameLayout.
        View root = inflater.inflate(R.layout.fragment_tv_tv_player, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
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
