package cardpayment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.billing.card.GoodsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

/**
 * Loads the package's goods and opens [screen] with them: the unsubscribe screen by default, the
 * resubscribe one (app.billing2.GoodsFragment) for ACTION_RESUBSCRIBE_PACKAGE.
 */
internal suspend fun TvCardPaymentActivity.loadGoodsForPackage(screen: Fragment = GoodsFragment()) {
    try {
        val packageId = intent.getIntExtra("EXTRA_PACKAGE_ID", -1)
        val goods = packageRepository.fetchPackage(packageId).goods
        withContext(Dispatchers.Main) {
            setProgressVisible(false)
            showFragment(
                screen.apply {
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
