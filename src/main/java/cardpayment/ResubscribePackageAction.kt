package cardpayment

import android.os.Bundle
import app.billing2.GoodsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

/**
 * The resubscribe flow (ACTION_RESUBSCRIBE_PACKAGE): the package's goods, then the resubscribe
 * confirmation screen, as loadGoodsForPackage opens the unsubscribe one.
 */
internal suspend fun TvCardPaymentActivity.resubscribePackage() {
    try {
        val packageId = intent.getIntExtra("EXTRA_PACKAGE_ID", -1)
        val goods = packageRepository.fetchPackage(packageId).goods
        withContext(Dispatchers.Main) {
            setProgressVisible(false)
            showFragment(
                GoodsFragment().apply {
                    arguments = Bundle().also { it.putParcelable("ARG_GOODS", goods) }
                }
            )
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            showError(e)
        }
    }
}
