/*
 * Follows the same flow as the content-id variant, with three differences. The goods come from the
 * package repository by package id, and no page is fetched, so the title argument is null. The
 * skip-button flag comes from the intent instead of being fixed to false.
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

internal suspend fun TvCardPaymentActivity.loadPackageAndOpenScreen() {
    val packageId = intent.getIntExtra("EXTRA_PACKAGE_ID", -1)
    val storeType = (if (Build.VERSION.SDK_INT >= 34) {
        intent.getParcelableExtra("EXTRA_STORE_TYPE", StoreType::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Parcelable>("EXTRA_STORE_TYPE") as? StoreType
    }) ?: throw IllegalArgumentException("StoreType == null")
    // Defaults to false when the intent has no such extra.
    val hasSkipButton = intent.getBooleanExtra("EXTRA_HAS_SKIP_BUTTON", false)
    try {
        // Any exception from these fetches or from building the fragment is caught below and shown
        // through showError on the main thread.
        val goods = packageRepository.fetchPackage(packageId).goods
        val cards = billingRepository.fetchCards()
            .filter { it.storeType == storeType.storeName }
        // For example, three saved cards with none matching this store leave an empty list, so
        // checkout is chosen.
        val fragment = if (cards.isNotEmpty()) {
            ConfirmBuyFragment().apply {
                arguments = Bundle().also { it.putParcelable("ARG_GOODS", goods) }
                    .also { it.putString("ARG_TITLE", null) }
                    .also { it.putParcelable("ARG_STORE_TYPE", storeType) }
                    .also { it.putBoolean("ARG_HAS_SKIP_BUTTON", hasSkipButton) }
            }
        } else {
            CheckoutFragment().apply {
                arguments = Bundle().also { it.putParcelable("ARG_GOODS", goods) }
                    .also { it.putString("ARG_TITLE", null) }
                    .also { it.putParcelable("ARG_STORE_TYPE", storeType) }
                    .also { it.putBoolean("ARG_HAS_SKIP_BUTTON", hasSkipButton) }
            }
        }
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
