package cardpayment

import android.os.Bundle
import app.billing.card.GoodsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

internal suspend fun TvCardPaymentActivity.loadGoodsForPackage() {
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
        // A failure in either call is shown as an error.
        withContext(Dispatchers.Main) {
            showError(e)
        }
    }
}
