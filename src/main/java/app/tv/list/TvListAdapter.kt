/*
 * Shows a mixed list of ListItem rows in a RecyclerView, using each row's ItemType ordinal as its
 * view type. Holders come from the first ViewFactoryRegistry that declares a factory for that
 * type, and a bare FrameLayout holder is used when none does. Binding checks the holder class and
 * the item's model class together, then hands the item to the holder's view or, for two tile
 * kinds, attaches focus and click dispatchers. setItems swaps the whole list, and stable ids come
 * from each item's id.
 */
package app.tv.list

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.collection.CollectionItemModel
import app.collection.CollectionItemView
import app.collection.CollectionItemViewHolder
import app.focus.FocusChangeDispatcher
import app.focus.FocusableViewHolder
import app.focus.SeasonView
import app.focus.TvSeasonItem
import app.registry.ViewFactoryRegistry
import app.tv.episode.ItemViewHolder
import app.tv.episode.TvEpisodeItem
import app.tv.episode.TvEpisodeView
import continuewatching.ContinueItem
import continuewatching.ContinueWatchingView
import continuewatching.ContinueWatchingViewHolder
import horizontallist.TvHorizontalListItem
import horizontallist.TvHorizontalListHolder
import info.ItemInfo
import model.ListItem
import placeholder.PlaceholderViewHolder
import tv.obteza.tv.presentation.items.tvhorizontallist.TvHorizontalListView
import tv.card.TvCardItem
import tv.card.TvCardView
import tv.card.TvCardViewHolder
import tvgrid.TvListItem
import tvgrid.TvListView
import tvekallhorizontal.TvEkAllHorizontalViewHolder
import app.tv.card.CardItem
import app.tv.card.ItemCardView
import tvekhorizontal.TvEkHorizontalViewHolder
import tvmenu.TvMenuItem
import tvmenu.TvMenuItemView
import tvmenu.TvMenuViewHolder
import tvpackage.ClickDispatcher
import tvpackage.TvPackageItem
import tvpackage.TvPackageView
import tvpackage.TvPackageViewHolder
import profile.TvProfileItem
import profile.TvProfileItemView
import tvprofile.TvProfileViewHolder
import tvsearchletter.ContentListView
import tvsearchletter.ContentListViewHolder
import tvsearchletter.DownloadsScreenKey
import app.home.ContentRow
import app.home.ItemListFragment
import tvtvallhorizontal.TvTvAllHorizontalViewHolder
import app.tv.ui.TvRowItem
import app.tv.ui.ItemView
import app.tv.ui.RowViewHolder
import types.ItemType
import ui.clickable.ClickableViewHolder

/**
 * The order of providers matters: creation uses the first registry that lists a type, while
 * binding runs once for every registry that lists it.
 */
public class TvListAdapter(
  private val providers: List<ViewFactoryRegistry>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var items: List<ListItem> = emptyList()
    private set

  init {
    // Stable ids let RecyclerView keep holders across refreshes, and they rely on each ListItem.id
    // being unique within the list.
    setHasStableIds(true)
  }

  public fun setItems(items: List<ListItem>) {
    this.items = items
    // Every visible row is rebound, and no diff against the old list is computed.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  public override fun getItemId(position: Int): Long = items[position].id

  /**
   * onCreateViewHolder turns the ordinal back into an ItemType, so a view type only has meaning
   * against this same enum.
   */
  override fun getItemViewType(position: Int): Int = items[position].type.ordinal

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // For example, an item whose type has ordinal 3 yields viewType 3, and values()[3] returns
    // that same ItemType.
    val type = ItemType.values()[viewType]
    val provider = providers.firstOrNull { it.viewFactories.containsKey(type) }
    return if (provider != null) {
      val factory = provider.viewFactories[type]
      // A registry that holds the key but maps it to null makes this throw instead of falling
      // back.
      factory?.invoke()
        ?: throw IllegalArgumentException("Can't find view holder")
    } else {
      // Types that no registry declares get an empty FrameLayout wrapped in PaywallEvent.
      // onBindViewHolder never binds these holders, because it finds no registry for their type.
      PaywallEvent(FrameLayout(parent.context))
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    for (provider in providers) {
      val item = items[position]
      // If two registries declare the item's type, the matching branch runs twice for the same
      // holder.
      if (provider.viewFactories.containsKey(item.type)) {
        // Only the first matching branch runs, so branch order would matter where one holder class
        // extends another.
        when (holder) {
          is TvHorizontalListHolder -> {
            // Every branch binds only when the item has the model class its view expects;
            // otherwise the view is left as it was.
            if (item is TvHorizontalListItem) {
              (holder.itemView as TvHorizontalListView).bindContent(item)
            }
          }
          is TvEkHorizontalViewHolder -> {
            if (item is CardItem) {
              (holder.itemView as ItemCardView).bindItem(item)
            }
          }
          is RowViewHolder -> {
            if (item is TvRowItem) {
              (holder.itemView as ItemView).bind(item)
            }
          }
          is ItemViewHolder -> {
            if (item is TvEpisodeItem) {
              (holder.itemView as TvEpisodeView).bindEpisode(item)
            }
          }
          is PlaceholderViewHolder -> {
            // nothing to bind
          }
          is TvMenuViewHolder -> {
            if (item is TvMenuItem) {
              (holder.itemView as TvMenuItemView).bind(item)
            }
          }
          is TvProfileViewHolder -> {
            if (item is TvProfileItem) {
              (holder.itemView as TvProfileItemView).bind(item)
            }
          }
          is TvPackageViewHolder -> {
            if (item is TvPackageItem) {
              (holder.itemView as TvPackageView).bind(item)
            }
          }
          is FocusableViewHolder -> {
            if (item is TvSeasonItem) {
              (holder.itemView as SeasonView).bind(item)
            }
          }
          is ContentListViewHolder -> {
            if (item is DownloadsScreenKey) {
              (holder.itemView as ContentListView).bind(item)
            }
          }
          is TvCardViewHolder -> {
            if (item is TvCardItem) {
              (holder.itemView as TvCardView).bind(item)
            }
          }
          is ClickableViewHolder -> {
            // nothing to bind
          }
          is TvEkAllHorizontalViewHolder -> {
            if (item is TvListItem) {
              val view = holder.itemView as TvListView
              // The tile's listeners work on an equivalent horizontal item
              val model = CardItem(null, ItemInfo(item.id.toInt(), item.title))
              // Listeners are replaced on each bind, so a recycled tile never keeps the previous
              // item's model.
              view.setOnFocusChangeListener(FocusChangeDispatcher(view, model, 4))
              view.setOnClickListener(ClickDispatcher(view, 11, model))
            }
          }
          is ContinueWatchingViewHolder -> {
            if (item is ContinueItem) {
              (holder.itemView as ContinueWatchingView).bind(item)
            }
          }
          is CollectionItemViewHolder -> {
            if (item is CollectionItemModel) {
              (holder.itemView as CollectionItemView).bind(item)
            }
          }
          is TvTvAllHorizontalViewHolder -> {
            if (item is ContentRow) {
              val view = holder.itemView as ItemListFragment
              // The tile's listeners work on an equivalent horizontal item
              val model = TvRowItem(null, -1, ItemInfo(item.id.toInt(), item.title))
              view.setOnFocusChangeListener(FocusChangeDispatcher(view, model, 1))
              view.setOnClickListener(ClickDispatcher(view, 4, model))
            }
          }
        }
      }
    }
  }
}
