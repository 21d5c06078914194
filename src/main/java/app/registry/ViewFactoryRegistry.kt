package app.registry

import Bd.TvPackageItem
import Dd.TvProfileItem
import Fd.DownloadsScreenKey
import G2.ContextLambda
import Hd.TvSeasonItem
import Jd.HomeScreenKey
import Kd.ContentRow
import android.content.Context
import app.collection.CollectionItemModel
import app.tv.card.CardItem
import app.tv.episode.TvEpisodeItem
import app.tv.ui.TvRowItem
import tv.card.TvCardItem
import tvgrid.TvListItem
import tvmenu.TvMenuItem
import ui.clickable.GenresScreenKey
import continuewatching.ContinueItem
import yd.LoginScreenKey

class ViewFactoryRegistry(context: Context) {
    /**
     * Maps each screen or item key to a ContextLambda bound to the given context. The integer
     * picks the factory's kind, and each kind appears only once. Every factory holds the context
     * for as long as the registry holds the factory.
     */
    val factories = mapOf(LoginScreenKey.KEY to ContextLambda(context, 3),
                    CardItem.KEY to ContextLambda(context, 16),
                    TvRowItem.DEFAULT_LAYOUT to ContextLambda(context, 17),
                    TvEpisodeItem.DEFAULT_TYPE to ContextLambda(context, 18),
                    HomeScreenKey.KEY to ContextLambda(context, 4),
                    TvMenuItem.DEFAULT_MENU_TYPE to ContextLambda(context, 5),
                    TvProfileItem.DEFAULT_TYPE to ContextLambda(context, 6),
                    TvPackageItem.packageType to ContextLambda(context, 7),
                    TvSeasonItem.DEFAULT_TYPE to ContextLambda(context, 8),
                    DownloadsScreenKey.KEY to ContextLambda(context, 9),
                    TvCardItem.DEFAULT_TYPE to ContextLambda(context, 10),
                    GenresScreenKey.KEY to ContextLambda(context, 11),
                    TvListItem.defaultMode to ContextLambda(context, 12),
                    ContinueItem.defaultType to ContextLambda(context, 13),
                    CollectionItemModel.defaultType to ContextLambda(context, 14),
                    ContentRow.DEFAULT_LAYOUT to ContextLambda(context, 15))
}
