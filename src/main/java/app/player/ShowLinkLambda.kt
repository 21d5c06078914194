package app.player

import app.model.PhoneStream
import android.net.Uri

class ShowLinkLambda(val viewModel: PlayerViewModel, val channel: PhoneStream) {
    suspend operator fun invoke(): Unit? {
        with(viewModel) {
            val uri = Uri.parse(channel.streamUrl)
            val n = channel.streamName

            // Always starts at position 0 with channel info shown.
            viewModel.setup(uri, 0, channelInfoVisible = true, quality = null, name = n)
            // Null when no player view exists.
            return playerView?.buttonsLayer?.onStatus(n, "")
        }
    }
}
