/*
 * Ties the cards screen's layout to typed fields: inflate builds the layout and hands its root to
 * bind, which finds the grid, the empty text and the state text under it and keeps them with the
 * root. The public constructor also lets a caller pass in views found some other way.
 */
package ui.binding2;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import androidx.viewbinding.ViewBinding;

/**
 * The saved cards screen: the card grid, the empty-list text and the status text.
 */
public final class FragmentTvCardsBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final VerticalGridView grid;

    public final TextView emptyText;

    public final TextView stateText;

    public FragmentTvCardsBinding(FrameLayout rootView, VerticalGridView grid, TextView emptyText,
            TextView stateText) {
        this.rootView = rootView;
        this.grid = grid;
        this.emptyText = emptyText;
        this.stateText = stateText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * All three views are required. A missing one throws NullPointerException naming its id.
     */
    public static FragmentTvCardsBinding bind(View rootView) {
        // id always holds the id last looked up, so when a lookup fails, the code after the nested
        // checks reports that one; with no grid, the message names grid and the other two are
        // never searched.
        int id = R.id.grid;
        VerticalGridView grid = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
        if (grid != null) {
            id = R.id.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText != null) {
                id = R.id.state_text;
                TextView stateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (stateText != null) {
                    // The root is cast to FrameLayout, so a layout whose root has another type
                    // fails here with ClassCastException even when all three children exist.
                    return new FragmentTvCardsBinding((FrameLayout) rootView, grid, emptyText, stateText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentTvCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTvCardsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that root is the layout's own root, which bind needs; when asked,
        // it is added to the parent afterwards, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_tv_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
