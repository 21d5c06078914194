/*
 * Holds an activity and goods. Invoking it hides progress and shows the after-payment screen with
 * the goods.
 */
package cardpayment

import afterpayment.AfterPaymentFragment
import android.os.Bundle
import app.model.Goods
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

internal class ShowAfterPaymentFragment(
    private val activity: TvCardPaymentActivity,
    private val goods: Goods,
) {
    operator fun invoke() {
        activity.setProgressVisible(false)
        activity.showFragment(
            AfterPaymentFragment().apply {
                // Each call builds a new fragment instance whose only argument is the goods.
                arguments = Bundle().also { it.putParcelable("ARG_GOODS", goods) }
            }
        )
    }
}
