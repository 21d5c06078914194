/*
 * Loads package info for the channel id and hands it to SendGoodsLambda on the main thread. This
 * happens only for live streams; for other types the info is loaded and then dropped.
 */
package app.player

import app.model.PhoneStream
import app.model.StreamType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolveChannelLambda(
    val viewModel: PlayerViewModel,
    val id: Int,
    val channel1: PhoneStream
) {
    suspend operator fun invoke() {
        val packageInfo = viewModel.tvRepository.loadChannel(id)

        when (channel1.type) {
            StreamType.LIVE -> {
                withContext(Dispatchers.Main) {
                    SendGoodsLambda(viewModel, packageInfo, channel1)()
                }
            }
            else -> {
            }
        }
    }
}
