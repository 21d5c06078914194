package purchase.preview

import app.model.Goods

/**
 * Decides whether goods get a preview. It stops when clearLocal reports isGoodLine, when the
 * status is confirmed or cancelled, when the goods are free or when no screen is attached.
 * Otherwise it selects the goods and calls loadOffer.
 */
class PurchaseConfirmJob(private val presenter: PreviewPresenter, private val goods: Goods, private val position: Int?) {
    suspend fun run() {
        if (presenter.productsSource.clearLocal().isGoodLine) {
            return
        }
        val status = this.goods.status
        if (listOf("confirmed", "cancelled").contains(status)) {
            return
        }
        if (this.goods.isFree) {
            return
        }
        if (presenter.screen == null) {
            return
        }
        presenter.selectedGoods = this.goods
        presenter.loadOffer(position)
    }
}
