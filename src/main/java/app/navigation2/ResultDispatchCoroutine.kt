package app.navigation2

import analytics2.ApplyPlayerStateJob
import analytics2.ApplyPlayerStateJob2
import analytics2.ForwardEventThree
import analytics2.ForwardEventTwo
import analytics2.PaywallSkipLogger
import analytics2.SearchEvent
import analytics2.ShopErrorEvent
import analytics2.SubscriptionErrorEvent
import billing.BillingResult
import billing.BillingStatus
import app.paywall.CloseFlow
import app.paywall.CloseScreen
import app.paywall.SetBillingResult
import app.paywall.SetLoading
import app.util.runSafe
import kotlinx.coroutines.CoroutineScope

class ResultDispatchCoroutine(private val billingResult: BillingResult, private val viewModel: PurchaseViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (billingResult.status) {
            BillingStatus.OK -> runSafe {
                // Only the success path calls ensurePackage before reading package info.
                viewModel.packageRepository.ensurePackage(viewModel.packageId)
                val packageInfo = viewModel.packageRepository.getPackageInfo(viewModel.packageId)
                val profile = viewModel.profileRepository.clearLocal()
                val event = viewModel.resultChannel
                if (viewModel.isPayment) {
                    PaywallSkipLogger.instance.logEvent("Пэйвол_Купить_Купил", params = ApplyPlayerStateJob(packageInfo.goods, null))
                    // For a device-UID profile, SetLoading(true) makes the fragment start the
                    // purchase launcher. Otherwise CloseFlow pops the back stack.
                    if (profile.isDeviceUid) event.emit(SetLoading(true))
                    else event.emit(CloseFlow)
                } else {
                    SearchEvent.instance.logEvent("Подписка_Купить_Купил", params = ApplyPlayerStateJob2(packageInfo.goods, null))
                    if (profile.isDeviceUid) {
                        // Order matters: the billing result is set as the activity result before
                        // the launcher starts.
                        event.emit(SetBillingResult(billingResult))
                        event.emit(SetLoading(true))
                    } else {
                        // A non-device profile emits nothing here unless isActive is set.
                        if (viewModel.isActive) event.emit(CloseScreen(billingResult))
                    }
                }
                // This keeps the block's value Unit whichever if/else branch ran.
                Unit
            }
            BillingStatus.CANCELED -> runSafe {
                val packageInfo = viewModel.packageRepository.getPackageInfo(viewModel.packageId)
                if (viewModel.isPayment) {
                    PaywallSkipLogger.instance.logEvent("Пэйвол_Купить_Отмена", params = ForwardEventTwo(packageInfo.goods, null))
                } else {
                    SearchEvent.instance.logEvent("Подписка_Купить_Отмена", params = ForwardEventThree(packageInfo.goods, null))
                }
                // Cancel and error close the screen only when isActive is set. Otherwise they are
                // only logged.
                if (viewModel.isActive)
                    viewModel.resultChannel.emit(CloseScreen(billingResult))
                Unit
            }
            BillingStatus.ERROR -> runSafe {
                val packageInfo = viewModel.packageRepository.getPackageInfo(viewModel.packageId)
                if (viewModel.isPayment) {
                    PaywallSkipLogger.instance.logEvent("Пэйвол_Купить_Ошибка", params = ShopErrorEvent(packageInfo.goods, billingResult.error?.code, null))
                } else {
                    // The subscription error event uses the package name, not goods.
                    SearchEvent.instance.logEvent("Подписка_Купить_Ошибка", params = SubscriptionErrorEvent(packageInfo.name, billingResult.error?.code, null))
                }
                if (viewModel.isActive)
                    viewModel.resultChannel.emit(CloseScreen(billingResult))
                Unit
            }
        }
    }
}
