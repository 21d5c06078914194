/*
 * Turns a click on a TV row channel into a navigation request on the view model's requests flow.
 * It maps the entry to a stream, loads its package, logs playback analytics and checks local
 * access. Then it either opens the player or shows a package subscription offer, first storing the
 * channel as the view model's clickEvent.
 */
package app.feed

import analytics2.PlaybackPressedEvent
import mapping.purchaseTariff
import store.storeTypeOf
import app.mapping2.EntityMapper
import app.model.PackageInfo2
import app.navigation.OpenTvPlayer
import app.navigation.ShowSubscribePackage
import app.tv.ui.TvRowItem
import io.sentry.android.core.SentryLogcatAdapter

class ClickedFlowCollector(private val channelItem: TvRowItem, private val viewModel: ContentFeedViewModel) {
    suspend fun collect() {
        try {
            val channel = EntityMapper.streamFromMetadata(channelItem.entry)
            val response: PackageInfo2 = viewModel.tvRepository.loadChannel(channel.id)
            PlaybackPressedEvent.INSTANCE.trackPlaybackPressed(channelItem.entry.name)
            val localAccessInfo = viewModel.profileRepository.clearLocal()
            // Play when access is granted, the package is confirmed/cancelled or free; otherwise offer a subscription
            if (localAccessInfo.isGoodLine || listOf("confirmed", "cancelled").contains(response.goods.status) || response.goods.isFree) {
                // The ids of every TvRowItem entry in the feed are passed to the player along with
                // the chosen stream, in the order the items appear.
                val tvRowEntries = viewModel.items.filterIsInstance<TvRowItem>().map { it.entry }
                val ids = tvRowEntries.map { it.id }
                viewModel.requests.emit(OpenTvPlayer(tvStream = channel, tvStreamIds = ArrayList(ids)))
            } else {
                val goodsTariff = response.goods.purchaseTariff()
                // If storeTypeOf returns null, the !! throws here; the catch below logs it and no
                // request is emitted.
                val storeTypeSubcribing = storeTypeOf(goodsTariff?.storeName)!!
                viewModel.clickEvent = channel
                viewModel.requests.emit(ShowSubscribePackage(packageId = response.id, storeType = storeTypeSubcribing))
            }
        } catch (e: Throwable) {
            // Any failure, from mapping, loading or emitting, is only logged at debug level, and
            // the click then produces no navigation.
            SentryLogcatAdapter.d(viewModel.tag, "tvTvHorizontalClickedFlow: error", e)
        }
    }
}
