/*
 * Each invoke is a when over the kind fixed at construction, so one factory always yields the same
 * view-and-holder pair. Kinds 3 to 17 each have their own pair, and every other number, including
 * 0 to 2 and negatives, falls through to the episode cell, giving sixteen outcomes in all. Some
 * views are built with a null second argument and others with a binding class, following what each
 * constructor takes.
 */
package app.registry

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.collection.CollectionItemView
import app.collection.CollectionItemViewHolder
import app.focus.FocusableViewHolder
import app.focus.SeasonView
import app.home.ItemListFragment
import app.tv.card.ItemCardView
import app.tv.episode.ItemViewHolder
import app.tv.episode.TvEpisodeView
import app.tv.ui.ItemView
import app.tv.ui.RowViewHolder
import continuewatching.ContinueWatchingView
import continuewatching.ContinueWatchingViewHolder
import horizontallist.TvHorizontalListHolder
import placeholder.PlaceholderViewHolder
import profile.TvProfileItemView
import tv.card.TvCardView
import tv.card.TvCardViewHolder
import tv.obteza.tv.presentation.items.tvhorizontallist.TvHorizontalListView
import tvekallhorizontal.TvEkAllHorizontalViewHolder
import tvekhorizontal.TvEkHorizontalViewHolder
import tvgrid.TvListView
import tvmenu.TvMenuItemView
import tvmenu.TvMenuViewHolder
import tvpackage.TvPackageView
import tvpackage.TvPackageViewHolder
import tvprofile.TvProfileViewHolder
import tvsearchletter.ContentListView
import tvsearchletter.ContentListViewHolder
import tvtvallhorizontal.TvTvAllHorizontalViewHolder
import ui.binding2.CardBinding
import ui.binding2.CardFrameBinding
import ui.binding2.CardItemBinding
import ui.binding2.FrameBinding
import ui.binding2.ImageCardBinding
import ui.clickable.ClickableItemView
import ui.clickable.ClickableViewHolder

/**
 * The view factory ViewFactoryRegistry keeps for one item type: each call builds a new cell view
 * on the registry's context and wraps it in the holder TvListAdapter binds for that type.
 */
class ContextLambda(private val context: Context, private val kind: Int) : () -> RecyclerView.ViewHolder {

    /**
     * A new view and a new holder are made on every call, so no view is ever shared between two
     * holders.
     */
    override fun invoke(): RecyclerView.ViewHolder = when (kind) {
        3 -> TvHorizontalListHolder(TvHorizontalListView(context, null))
        // Kind 4 gets a bare FrameLayout with no content of its own.
        4 -> PlaceholderViewHolder(FrameLayout(context))
        5 -> TvMenuViewHolder(TvMenuItemView(context, ImageCardBinding::class.java))
        6 -> TvProfileViewHolder(TvProfileItemView(context))
        7 -> TvPackageViewHolder(TvPackageView(context))
        // Kind 8 is wrapped in the generic FocusableViewHolder rather than a holder of its own
        // type.
        8 -> FocusableViewHolder(SeasonView(context))
        9 -> ContentListViewHolder(ContentListView(context))
        10 -> TvCardViewHolder(TvCardView(context, CardItemBinding::class.java))
        11 -> ClickableViewHolder(ClickableItemView(context, FrameBinding::class.java))
        12 -> TvEkAllHorizontalViewHolder(TvListView(context, CardBinding::class.java))
        13 -> ContinueWatchingViewHolder(ContinueWatchingView(context))
        14 -> CollectionItemViewHolder(CollectionItemView(context))
        15 -> TvTvAllHorizontalViewHolder(ItemListFragment(context, CardFrameBinding::class.java))
        16 -> TvEkHorizontalViewHolder(ItemCardView(context))
        // Kind 17 is the last listed one; kind 18 or kind 2, for example, reaches the else branch
        // and gets an episode cell.
        17 -> RowViewHolder(ItemView(context))
        else -> ItemViewHolder(TvEpisodeView(context))
    }
}
