/*
 * Maps each item type key to a ContextLambda built from the same context and an integer selector.
 * Callers look up a factory by the item's type. The map is built once per registry and cannot be
 * changed afterwards.
 */
package app.registry

import android.content.Context
import app.collection.CollectionItemModel
import app.focus.TvSeasonItem
import app.home.ContentRow
import app.tv.card.CardItem
import app.tv.episode.TvEpisodeItem
import app.tv.ui.TvRowItem
import horizontallist.TvHorizontalListItem
import profile.TvProfileItem
import tv.card.TvCardItem
import tvgrid.TvListItem
import tvmenu.TvMenuItem
import tvpackage.TvPackageItem
import tvsearchletter.DownloadsScreenKey
import types.ItemType
import continuewatching.ContinueItem

class ViewFactoryRegistry(context: Context) {
    /**
     * The sixteen selectors are distinct and cover 3 through 18, not in key order. If two keys
     * were equal, mapOf would keep only the later pair.
     */
    val viewFactories = mapOf(TvHorizontalListItem.DEFAULT_TYPE to ContextLambda(context, 3),
                    CardItem.KEY to ContextLambda(context, 16),
                    TvRowItem.DEFAULT_LAYOUT to ContextLambda(context, 17),
                    TvEpisodeItem.DEFAULT_TYPE to ContextLambda(context, 18),
                    ItemType.TV_PLACEHOLDER to ContextLambda(context, 4),
                    TvMenuItem.DEFAULT_MENU_TYPE to ContextLambda(context, 5),
                    TvProfileItem.DEFAULT_TYPE to ContextLambda(context, 6),
                    TvPackageItem.packageType to ContextLambda(context, 7),
                    TvSeasonItem.DEFAULT_TYPE to ContextLambda(context, 8),
                    DownloadsScreenKey.KEY to ContextLambda(context, 9),
                    TvCardItem.DEFAULT_TYPE to ContextLambda(context, 10),
                    ItemType.TV_CLICKABLE to ContextLambda(context, 11),
                    TvListItem.defaultMode to ContextLambda(context, 12),
                    ContinueItem.defaultType to ContextLambda(context, 13),
                    CollectionItemModel.defaultType to ContextLambda(context, 14),
                    ContentRow.DEFAULT_LAYOUT to ContextLambda(context, 15))
}
