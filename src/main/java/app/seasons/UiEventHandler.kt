/*
 * Turns navigation events from the details screen into view updates or screen launches. Season and
 * episode lists go to the TvListAdapter of gridView2 and gridView; a selection change rebuilds the
 * episode list and re-selects; purchase requests go through the owner's purchaseLauncher; player,
 * trailer, package, phone and similar-content events each start an activity from the owner's
 * context. Any unlisted event type throws NoWhenBranchMatchedException.
 */
package app.seasons

import androidx.core.view.children
import android.content.Intent
import android.view.View
import app.cellinfo.PlayerIntents
import app.tv.episode.TvEpisodeItem
import app.tv.list.TvListAdapter
import billing.BuyEk
import ui.binding2.AboutDetailsBinding
import tv.obteza.tv.presentation.collection.CollectionActivity
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity
import tv.obteza.tv.presentation.player.TvPlayerActivity
import tv.obteza.tv.presentation.watchonphone.WatchOnPhoneActivity
import ui.navigation.NavigationEvent
import ui.navigation.OpenEkPlayerScreen
import ui.navigation.OpenPackageScreen
import ui.navigation.OpenPurchaseScreen
import ui.navigation.OpenSimilarScreen
import ui.navigation.OpenTrailerPlayerScreen
import ui.navigation.OpenWatchOnPhone
import ui.navigation.ShowEpisodes
import ui.navigation.ShowSeasons
import ui.navigation.UpdateFavoriteButton
import ui.navigation.UpdateSelectedEpisode

class UiEventHandler(private val owner: PurchaseFragment) {
    fun handle(event: NavigationEvent) {
        when (event) {
            is ShowSeasons -> {
                val items = event.items
                // If the grid has no TvListAdapter the items are dropped silently; the grid is
                // only made visible for a non-empty list and is never hidden here.
                val adapter = (owner.binding as AboutDetailsBinding).gridView2.adapter as? TvListAdapter
                adapter?.setItems(items)
                if (items.isNotEmpty()) {
                    (owner.binding as AboutDetailsBinding).gridView2.visibility = View.VISIBLE
                }
            }
            is ShowEpisodes -> {
                val items = event.items
                val adapter = (owner.binding as AboutDetailsBinding).gridView.adapter as? TvListAdapter
                adapter?.setItems(items)
                val selId = event.selectedEpisodeId
                // Position of the selected episode by id, falling back to 0: for ids [5, 7, 9] and
                // selectedEpisodeId 7 the index is 1, and for 8 it is 0.
                val idx = items.find { it.id == selId.toLong() }?.let { items.indexOf(it) } ?: 0
                (owner.binding as AboutDetailsBinding).gridView.setSelectedPosition(idx)
                if (items.isNotEmpty()) {
                    (owner.binding as AboutDetailsBinding).gridView.visibility = View.VISIBLE
                }
                // Only children attached at this moment get the link, so moving left from one of
                // them goes to the season grid.
                for (child in (owner.binding as AboutDetailsBinding).gridView.children) {
                    child.nextFocusLeftId = (owner.binding as AboutDetailsBinding).gridView2.id
                }
            }
            is UpdateFavoriteButton -> {
                owner.setFavoriteButtonState(event.isFavorite)
            }
            is UpdateSelectedEpisode -> {
                val epId = event.selectedEpisodeId
                val adapter = (owner.binding as AboutDetailsBinding).gridView.adapter as? TvListAdapter
                val items = adapter?.items
                val epItem = items?.find { it.id == epId.toLong() }
                // An unknown episode id, or a missing adapter, leaves the list and selection
                // untouched.
                if (epItem != null) {
                    val idx = items!!.indexOf(epItem)
                    // Only TvEpisodeItem entries are kept in the rebuilt list, each copied with
                    // isSelected true just for the matching id; idx is taken from the list before
                    // filtering.
                    val episodes = items.filterIsInstance<TvEpisodeItem>()
                    val updated = episodes.map { item ->
                        TvEpisodeItem(
                            episode = item.episode,
                            ekInfo = item.ekInfo,
                            isSelected = item.id == epId.toLong()
                        )
                    }
                    ((owner.binding as AboutDetailsBinding).gridView.adapter as? TvListAdapter)?.setItems(updated)
                    (owner.binding as AboutDetailsBinding).gridView.setSelectedPosition(idx)
                }
            }
            is OpenPurchaseScreen -> {
                // The purchase goes out through the owner's launcher as a BuyEk built from the
                // item id and store type.
                val payload = BuyEk(event.itemId, event.storeType)
                owner.purchaseLauncher.launch(payload)
            }
            is OpenEkPlayerScreen -> {
                val ekId = event.ekId
                val ctx = owner.requireContext()
                owner.startActivity(PlayerIntents.createPlayerIntent(ctx, ekId, event.epId))
            }
            is OpenTrailerPlayerScreen -> {
                val ekId = event.ekId
                val ctx = owner.requireContext()
                // Trailers open TvPlayerActivity with the ACTION_TRAILER action and both the
                // content and episode ids as extras.
                val intent = Intent(ctx, TvPlayerActivity::class.java)
                    .setAction("ACTION_TRAILER")
                    .putExtra("EXTRA_EK_ID", ekId)
                    .putExtra("EXTRA_EP_ID", event.epId)
                owner.startActivity(intent)
            }
            is OpenPackageScreen -> {
                val pkgId = event.packageId
                val ctx = owner.requireContext()
                owner.startActivity(TvPackageActivity.createIntent(ctx, pkgId))
            }
            // OpenWatchOnPhone is a single object, so it is matched by equality and opens its
            // screen with no extras.
            OpenWatchOnPhone -> {
                val ctx = owner.requireContext()
                owner.startActivity(Intent(ctx, WatchOnPhoneActivity::class.java))
            }
            is OpenSimilarScreen -> {
                val ekId = event.ekId
                val ctx = owner.requireContext()
                // Similar content opens CollectionActivity with the ACTION_SIMILAR_EK action and
                // the source content id.
                val intent = Intent(ctx, CollectionActivity::class.java)
                intent.action = "ACTION_SIMILAR_EK"
                intent.putExtra("EXTRA_EK_ID", ekId)
                owner.startActivity(intent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
