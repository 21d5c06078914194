package billing2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

internal suspend fun startBillingCoroutine(
        packageId: Int,
        presenter: PurchaseService,
        activity: GoogleBillingActivity
) {
    // Runs the whole purchase flow for packageId on the IO dispatcher.
    withContext(Dispatchers.IO, PurchaseFlowContinuation(presenter, packageId, activity))
}
