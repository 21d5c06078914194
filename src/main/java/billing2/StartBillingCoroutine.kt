package billing2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

internal suspend fun startBillingCoroutine(
        ekId: Int,
        presenter: PurchaseService,
        activity: GoogleBillingActivity
) {
    // Runs the whole purchase flow of the content ekId on the IO dispatcher.
    withContext(Dispatchers.IO, PurchaseFlowContinuation(presenter, ekId, activity))
}
