/*
 * Loads a channel's stream through the view model's repository, then emits a playback redirect
 * with the channel and the view model's loaded ids.
 */
package app.tv.home

import analytics2.PlaybackPressedEvent
import app.model.TvStreamMetadata
import ui.data.PlaybackRedirect

/**
 * Loads a TV stream and redirects to the playback screen
 */
class ProgramLoader(
    val viewModel: HomeViewModel,
    val channel: TvStreamMetadata
) {
    suspend fun load() {
        val stream = viewModel.tvRepository.loadChannel(channel.id)

        // Both branches emit the same redirect; being bought or free only adds the
        // playback-pressed analytics event.
        if (stream.goods.isBought || stream.goods.isFree) {
            PlaybackPressedEvent.INSTANCE.trackPlaybackPressed(channel.name)

            viewModel.eventsChannel.emit(PlaybackRedirect(channel, viewModel.loadedIds))
        } else {
            viewModel.eventsChannel.emit(PlaybackRedirect(channel, viewModel.loadedIds))
        }
    }

}
