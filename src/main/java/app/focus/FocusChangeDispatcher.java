/*
 * Routes a view's focus changes to one of several item views, chosen by an integer kind fixed at
 * construction. Most kinds pair a bound view with the list item it shows. They forward both, plus
 * the new focus flag, to that view's own focus handler, either an instance method or a static
 * helper on its Companion. Kind 8 passes only the view and the flag.
 */
package app.focus;

import android.view.View;

import app.home.ItemListFragment;
import app.tv.ui.ItemView;
import app.tv.ui.TvRowItem;
import app.tv.card.CardItem;
import app.tv.card.ItemCardView;
import app.collection.CollectionItemModel;
import app.collection.CollectionItemView;
import continuewatching.ContinueItem;
import continuewatching.ContinueWatchingView;
import tvgrid.TvListView;
import tv.card.TvCardView;
import ui.base.ViewBindingView;
import model.ListItem;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    /**
     * Picks the branch in onFocusChange. It must agree with the runtime classes of both target and
     * source.
     */
    public final int kind;
    public final ViewBindingView target;
    /**
     * The list item forwarded to the handler. It is null when the dispatcher is built through the
     * two-argument constructor.
     */
    public final ListItem source;

    public FocusChangeDispatcher(ViewBindingView viewBindingView, ListItem listItem, int kind) {
        this.kind = kind;
        this.target = viewBindingView;
        this.source = listItem;
    }

    /** For the kinds whose target needs no item (kind 8, TvCardView). */
    public FocusChangeDispatcher(ViewBindingView viewBindingView, int kind) {
        this(viewBindingView, null, kind);
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Kinds 0 to 5 and 8 are explicit; any other value, negative included, is treated as the
        // continue-watching case.
        switch (this.kind) {
            // The casts run on every focus event, so a kind that does not match the stored view or
            // item throws ClassCastException then, not at construction.
            case 0:
                TvSeasonItem tvSeasonItem = (TvSeasonItem) this.source;
                ((SeasonView) this.target).updateStyle(hasFocus, tvSeasonItem.isSelected());
                return;
            case 1:
                TvRowItem tvRowItem = (TvRowItem) this.source;
                ItemListFragment.Companion.applyVisibility((ItemListFragment) this.target, tvRowItem, hasFocus);
                return;
            case 2:
                TvRowItem tvRowItem2 = (TvRowItem) this.source;
                ItemView.Companion.onItemFocusChanged((ItemView) this.target, tvRowItem2, hasFocus);
                return;
            case 3:
                CollectionItemModel collectionItemModel = (CollectionItemModel) this.source;
                ((CollectionItemView) this.target).updateSelection(collectionItemModel, hasFocus);
                return;
            case 4:
                CardItem cardItem = (CardItem) this.source;
                ((TvListView) this.target).setItemVisible(cardItem, hasFocus);
                return;
            case 5:
                CardItem cardItem2 = (CardItem) this.source;
                ItemCardView.Companion.applyFocus((ItemCardView) this.target, cardItem2, hasFocus);
                return;
            // The only branch that does not read source.
            case 8:
                TvCardView.setFocusState((TvCardView) this.target, hasFocus);
                return;
            // Kinds 6 and 7 also land here, so they need a ContinueWatchingView target and a
            // ContinueItem source.
            default:
                ContinueItem continueItem = (ContinueItem) this.source;
                ((ContinueWatchingView) this.target).updateFocus(continueItem, hasFocus);
                return;
        }
    }
}
