/*
 * Passes a package's goods and the channel's preview time to the preview presenter. loadGoods runs
 * in a coroutine launched in the presenter's own scope, so invoke returns without waiting for it.
 */
package app.player

import app.model.PackageInfo2
import app.model.PhoneStream
import purchase.preview.PreviewPresenter
import kotlinx.coroutines.launch

class SendGoodsLambda(
    val viewModel: PlayerViewModel,
    val goodsHolder: PackageInfo2,
    val channel: PhoneStream
) {
    suspend operator fun invoke() {
        (viewModel.tvPreviewHelper as PreviewPresenter).let {
            val goods = goodsHolder.goods
            val previewTime = channel.previewTime

            it.scope.launch { it.loadGoods(goods, previewTime) }
        }
    }
}
