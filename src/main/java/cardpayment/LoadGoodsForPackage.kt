package cardpayment

import android.os.Bundle
import goods.GoodsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

internal suspend fun TvCardPaymentActivity.loadGoodsForPackage() {
    try {
        val packageId = intent.getIntExtra("EXTRA_PACKAGE_ID", -1)
        // The result is unused; goods come from loadPackage, which runs only after this fetch
        // succeeds.
        packageRepository.fetchPackage(packageId)
        val goods = packageRepository.loadPackage(packageId).goods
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
