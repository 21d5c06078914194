package billing2

import analytics2.ForwardEventTwo
import analytics2.SearchEvent
import app.data.remote.registerPayLauncher
import app.net.ApiException
import app.util.CoroutineUtils
import billing.BillingStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import billing.LoadingState
import billing.ResultState
import stats.StatEvent
import mapping.purchaseTariff
import app.mapping2.goodsFromRest
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

internal suspend fun showPurchaseCoroutine(
        packageId: Int,
        presenter: PurchaseService,
        activity: GoogleBillingActivity
) {
    withContext(Dispatchers.IO) {
        // Starts empty so the catch block and ConsumeRetryContinuation always have a value, even
        // if a failure happens before the order is registered.
        val stringRef = Ref.ObjectRef<String>()
        stringRef.element = ""
        try {
            presenter.states.emit(LoadingState(true))
            val purchasePkgInfo = presenter.packages.fetchPackage(packageId)
            val purchaseGoods = purchasePkgInfo.goods.purchaseTariff()
            // With no goods in the package, an empty product id is passed on.
            val productId = purchaseGoods?.storeProductId ?: ""
            stringRef.element = withContext(Dispatchers.IO) { registerPayLauncher(presenter.billing.repository, productId, "play_store", packageId, null) }
            // With no subscription held in Google Play it is bought; a held one is restored (handed
            // to the backend again). Both then process the result the same way.
            val owned = presenter.ownedPurchase(activity, productId, 1)
            if (owned == null) {
                // Loading is turned off while the billing screen is shown, then back on while the
                // result is processed.
                presenter.states.emit(LoadingState(false))
                val buyResult = presenter.requestPurchase(activity, productId, 1)
                presenter.states.emit(LoadingState(true))
                val purchaseResult = presenter.finishPurchase(buyResult, stringRef.element, null, packageId, purchaseGoods?.type ?: "")
                SearchEvent.INSTANCE.send("\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_\u041a\u0443\u043f\u0438\u043b", block = ForwardEventTwo(purchaseResult.goods!!.goodsFromRest(), null) as suspend StatEvent.() -> Unit)
                presenter.states.emit(ResultState(BillingStatus.OK))
            } else {
                presenter.states.emit(LoadingState(false))
                val restoreResult = owned
                presenter.states.emit(LoadingState(true))
                val purchaseResult = presenter.finishPurchase(restoreResult, stringRef.element, null, packageId, purchaseGoods?.type ?: "")
                SearchEvent.INSTANCE.send("\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430_\u041a\u0443\u043f\u0438\u0442\u044c_\u041a\u0443\u043f\u0438\u043b", block = ForwardEventTwo(purchaseResult.goods!!.goodsFromRest(), null) as suspend StatEvent.() -> Unit)
                presenter.states.emit(ResultState(BillingStatus.OK))
            }
        } catch (t: Throwable) {
            // Only ApiException code 1 ends as CANCELED and skips reportError. Every other
            // throwable is passed to reportError and reported as ERROR with its cause.
            if (t is ApiException) {
                if (t.code == 1) {
                    // Error code 1 is reported as a cancelled purchase
                    CoroutineUtils.retry(block = ConsumeRetryContinuation(presenter, stringRef))
                    presenter.states.emit(ResultState(BillingStatus.CANCELED))
                    return@withContext
                }
            }
            presenter.reportError(stringRef.element, t)
            presenter.states.emit(ResultState(BillingStatus.ERROR, t))
        }
    }
}
