/*
 * Opens the TV player for a row item, or shows a package subscription offer when access is not
 * granted. The channel is loaded in the caller's coroutine. The access check then runs in a new
 * job on viewModelScope.
 */
package app.scheduling

import androidx.lifecycle.viewModelScope
import app.mapping2.EntityMapper
import analytics2.PlaybackPressedEvent
import app.tv.ui.TvRowItem
import kotlinx.coroutines.launch
import mapping.purchaseTariff
import store.storeTypeOf
import ui.action.OpenTvPlayer
import ui.action.ShowSubscribePackage

class ItemLauncher(
    private val owner: SearchViewModel,
) {
    suspend operator fun invoke(query: TvRowItem) {
        // A null entry returns before any earlier job is cancelled.
        val metadata = query.entry ?: return
        // Cancelling first means only the latest selection's job can emit.
        owner.loadJob?.cancel()
        val stream = EntityMapper.streamFromMetadata(metadata)
        val channelInfo = owner.tvRepository.loadChannel(stream.id)
        owner.loadJob = owner.viewModelScope.launch {
            PlaybackPressedEvent.INSTANCE.trackPlaybackPressed(metadata.name)
            val line = owner.profileRepository.clearLocal()
            // For example, a line that is not good, a status of "pending" and goods that are not
            // free lead to the subscribe branch.
            val canPass = line.isGoodLine ||
                listOf("confirmed", "cancelled").contains(channelInfo.goods.status) ||
                channelInfo.goods.isFree
            if (canPass) {
                owner.events.emit(OpenTvPlayer(stream))
            } else {
                // The !! throws inside the launched job when storeTypeOf returns null.
                val packageType = storeTypeOf(channelInfo.goods.purchaseTariff()?.storeName)!!
                owner.curTvStream = stream
                owner.events.emit(ShowSubscribePackage(channelInfo.id, packageType))
            }
        }
    }
}
