/*
 * Runs one purchase end to end and reports its progress on the service's events flow. It loads the
 * goods for mode, registers an order for the tariff's store product, has the service grant and
 * then request the purchase, and finishes it with the order id and tariff type. A cancellation
 * ApiException deletes the registered order with retries and emits CANCELED; any other failure is
 * reported and emitted as ERROR.
 */
package billing2

import app.content.LineFetchCoroutine
import app.data.remote.registerPayLauncher
import app.model.Goods
import app.net.ApiException
import app.util.CoroutineUtils
import billing.BillingStatus
import billing.LoadingState
import billing.ResultState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapping.purchaseTariff
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

class PurchaseFlowContinuation(
    private val service: PurchaseService,
    private val mode: Int,
    private val activity: GoogleBillingActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val repository = service.repository
        val events = service.events
        // Held in a Ref so the cancel path's ConsumeContinuation reads whatever order id was
        // saved; it stays empty if the failure came before registration.
        val orderId = Ref.ObjectRef<String>()
        orderId.element = ""
        try {
            events.emit(LoadingState(true))
            val line: Goods = withContext(Dispatchers.IO) { LineFetchCoroutine(repository, mode)() }
            val tariff = line.purchaseTariff()
            val storeProductId = tariff?.storeProductId
            // A missing tariff or store id leaves productId empty, and the empty id is still
            // passed on.
            var productId = if (tariff != null) {
                storeProductId ?: ""
            } else {
                ""
            }
            val saved = withContext(Dispatchers.IO) {
                registerPayLauncher(repository.repository, productId, "play_store", null, mode)
            }
            orderId.element = saved
            service.grantPurchase(activity, productId)
            // Loading is hidden while requestPurchase waits on the purchase, then shown again for
            // finishPurchase.
            events.emit(LoadingState(false))
            val purchase = service.requestPurchase(activity, productId)
            events.emit(LoadingState(true))
            val order = orderId.element as String
            val type = tariff?.type ?: ""
            service.finishPurchase(purchase, order, mode, null, type)
            events.emit(ResultState(BillingStatus.OK))
        } catch (throwable: Throwable) {
            // Code 1 means the user cancelled the purchase
            if (throwable is ApiException && throwable.code == 1) {
                val consumeFn = ConsumeContinuation(service, orderId)
                CoroutineUtils.retry(block = consumeFn)
                events.emit(ResultState(BillingStatus.CANCELED))
            } else {
                service.reportError(orderId.element as String, throwable)
                events.emit(ResultState(BillingStatus.ERROR, throwable))
            }
        }
    }
}
