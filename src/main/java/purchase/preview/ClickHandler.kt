package purchase.preview

/**
 * The presenter's actions by kind: 0 the screen's subscribe button, 1 its pay-prompt button (opens
 * the package of the previewed goods), 2 a subscribe click (stops the countdown), 3 a paid billing
 * result (the goods no longer take a preview).
 */
class ClickHandler(private val presenter: PreviewPresenter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> presenter.onSubscribed()
            1 -> presenter.selectedGoods?.let { presenter.onGoodsSelected?.invoke(it.packageId) }
            2 -> presenter.cancelTimer()
            else -> presenter.selectedGoods = null
        }
    }
}
