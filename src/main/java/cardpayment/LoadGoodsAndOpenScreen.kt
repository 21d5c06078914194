/*
 * Reads the content id and store type from the activity's intent, then fetches the page, the goods
 * and the saved cards in that order, keeping only cards whose store name matches. It builds either
 * a confirmation screen or a checkout screen with the same arguments. It then hides progress and
 * shows that screen on the main thread, and any failure inside the try is shown as an error.
 */
package cardpayment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import billing.StoreType
import app.payment.CheckoutFragment
import ui.payment.confirm.ConfirmBuyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

internal suspend fun TvCardPaymentActivity.loadGoodsAndOpenScreen() {
    // A missing extra gives -1, which is passed to both repositories as is.
    val ekId = intent.getIntExtra("EXTRA_EK_ID", -1)
    // API 34 and above use the typed lookup, while older versions cast the untyped result, so an
    // extra of the wrong type also ends up null.
    val storeType = (if (Build.VERSION.SDK_INT >= 34) {
        intent.getParcelableExtra("EXTRA_STORE_TYPE", StoreType::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Parcelable>("EXTRA_STORE_TYPE") as? StoreType
    }) ?: throw IllegalArgumentException("StoreType == null")
    // The store type exception above is thrown before this try, so it reaches the caller instead
    // of showError.
    try {
        val page = contentRepository.fetchPageSuspend(ekId)
        val goods = billingRepository.fetchGoods(ekId)
        val cards = billingRepository.fetchCards()
            .filter { it.storeType == storeType.storeName }
        // A saved card for this store leads straight to confirmation, otherwise to checkout
        val fragment = if (cards.isNotEmpty()) {
            ConfirmBuyFragment().apply {
                arguments = Bundle().also { it.putParcelable("ARG_GOODS", goods) }
                    .also { it.putString("ARG_TITLE", page.title) }
                    .also { it.putParcelable("ARG_STORE_TYPE", storeType) }
                    .also { it.putBoolean("ARG_HAS_SKIP_BUTTON", false) }
            }
        } else {
            CheckoutFragment().apply {
                arguments = Bundle().also { it.putParcelable("ARG_GOODS", goods) }
                    .also { it.putString("ARG_TITLE", page.title) }
                    .also { it.putParcelable("ARG_STORE_TYPE", storeType) }
                    .also { it.putBoolean("ARG_HAS_SKIP_BUTTON", false) }
            }
        }
        // The screen changes are switched onto the main thread, after the fetches ran in the
        // caller's context.
        withContext(Dispatchers.Main) {
            setProgressVisible(false)
            if (fragment is ConfirmBuyFragment) showConfirmation(fragment) else showFragment(fragment)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            showError(e)
        }
    }
}
