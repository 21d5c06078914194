/*
 * Handles a click on a TV row item by loading its channel and deciding between a subscribe prompt
 * and opening the player. The item's entry is mapped to a stream, and its channel model is loaded.
 * Access is checked from the profile and the channel's goods. When access is missing, the item is
 * stored on the view model and a subscribe event is emitted. When access is granted, the player
 * opens with the ids of every channel in the same block.
 */
package app.home.blocks

import kotlinx.coroutines.CoroutineScope
import analytics2.PlaybackPressedEvent
import app.home.blocks.events.OpenTvPlayerEvent
import app.home.blocks.events.ShowSubscribeEvent
import mapping.purchaseTariff
import store.storeTypeOf
import app.mapping2.EntityMapper
import app.tv.ui.TvRowItem
import io.sentry.android.core.SentryLogcatAdapter

class ClickedFlowCollector(
    private val item: TvRowItem,
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A null entry throws here; the catch below logs it and no event is emitted.
            val stream = item.entry!!
            val cs = EntityMapper.streamFromMetadata(stream)
            val model = viewModel.tvRepository.loadChannel(cs.id)
            PlaybackPressedEvent.INSTANCE.trackPlaybackPressed(stream.name)

            val profile = viewModel.profileRepository.clearLocal()
            val isGoodLine = profile.isGoodLine
            // Access is granted if any one holds: the profile flag is set, the goods status is
            // "confirmed" or "cancelled", or the goods are free. A "pending", non-free channel for
            // a profile without the flag leads to the subscribe prompt.
            val isAvailable =
                isGoodLine || listOf("confirmed", "cancelled").contains(model.goods.status) || model.goods.isFree

            if (!isAvailable) {
                val tariff = model.goods.purchaseTariff()
                // A null store type throws here; the catch logs it before afterBuy is set or any
                // event is emitted.
                val storeName = storeTypeOf(tariff?.storeName)!!
                viewModel.afterBuy = item
                viewModel.events.emit(
                    ShowSubscribeEvent(
                        model.id,
                        storeName
                    )
                )
            } else {
                // 2) штатное открытие плеера
                val currentTvBlocks =
                    viewModel.recBlockRepository.readValue(viewModel.blockId)
                // The block is matched by comparing its id with the item's index; with no match,
                // the player gets an empty channel list.
                val currentTvBlock = currentTvBlocks.firstOrNull { it.id == item.index }
                val allChannels: List<Int> = currentTvBlock?.let {
                    viewModel.toBlockItems(it)
                        .filterIsInstance<TvRowItem>()
                        .map { r -> r.entry!!.id }
                } ?: emptyList()

                viewModel.events.emit(
                    OpenTvPlayerEvent(
                        cs,
                        allChannels
                    )
                )
            }
        } catch (t: Throwable) {
            // обработка ошибок
            SentryLogcatAdapter.e(viewModel.TAG, "tvTvHorizontalClickedFlow: error", t)
        }
    }
}
