package app.player

import app.model.PhoneStream
import android.net.Uri

class ShowLinkLambda(val viewModel: PlayerViewModel, val channel: PhoneStream) {
    suspend operator fun invoke(): Unit? {
        with(viewModel) {
            val uri = Uri.parse(channel.streamUrl)
            val n = channel.streamName

            // Always starts at position 0 and plays at once.
            viewModel.setup(uri, 0, autoPlay = true, drmExtra = null, name = n)
            // Null when there are no buttons over the player.
            return buttonsController?.buttonsLayer?.onStatus(n, "")
        }
    }
}
