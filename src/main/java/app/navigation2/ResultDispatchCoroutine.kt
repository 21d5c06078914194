/*
 * Dispatches a finished purchase by billing status, with each branch wrapped in runSafely. Every
 * branch reads the package info and sends an analytics event, using the paywall logger or the
 * subscription event as isPayment chooses. Success also clears the local profile and then routes
 * to sign-in, the main screen or closing. Cancel and error only close the screen, and only when
 * isActive is set.
 */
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
import app.paywall.CloseScreen
import app.paywall.SetBillingResult
import app.paywall.ShowLogin
import app.paywall.ShowMain
import app.util.runSafely
import stats.StatEvent
import kotlinx.coroutines.CoroutineScope

class ResultDispatchCoroutine(private val billingResult: BillingResult, private val viewModel: PurchaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (billingResult.status) {
            BillingStatus.OK -> runSafely {
                // Only the success path reloads the package before reading package info.
                viewModel.packageRepository.loadPackage(viewModel.packageId)
                val packageInfo = viewModel.packageRepository.getPackageInfo(viewModel.packageId)
                // clearLocal returns the profile whose isDeviceUid flag picks the destination
                // below.
                val profile = viewModel.profileRepository.clearLocal()
                val event = viewModel.resultChannel
                // On the paywall path, navigation happens whatever isActive is. The subscription
                // path below closes only when isActive is set.
                if (viewModel.isPayment) {
                    PaywallSkipLogger.instance.send("Пэйвол_Купить_Купил", block = ApplyPlayerStateJob(packageInfo.goods, null) as suspend StatEvent.() -> Unit)
                    // A device-UID profile is sent to sign-in, closing the package screen; any other
                    // goes to the main screen.
                    if (profile.isDeviceUid) event.emit(ShowLogin(true))
                    else event.emit(ShowMain)
                } else {
                    SearchEvent.INSTANCE.send("Подписка_Купить_Купил", block = ApplyPlayerStateJob2(packageInfo.goods, null) as suspend StatEvent.() -> Unit)
                    if (profile.isDeviceUid) {
                        // Order matters: the billing result is set as the activity result before
                        // sign-in opens.
                        event.emit(SetBillingResult(billingResult))
                        event.emit(ShowLogin(true))
                    } else {
                        // A profile that is not a device UID on the subscription path emits
                        // nothing unless isActive is set, which leaves the screen open.
                        if (viewModel.isActive) event.emit(CloseScreen(billingResult))
                    }
                }
                // The trailing Unit makes the block's value Unit, whatever the last if evaluates
                // to.
                Unit
            }
            BillingStatus.CANCELED -> runSafely {
                val packageInfo = viewModel.packageRepository.getPackageInfo(viewModel.packageId)
                if (viewModel.isPayment) {
                    PaywallSkipLogger.instance.send("Пэйвол_Купить_Отмена", block = ForwardEventTwo(packageInfo.goods, null) as suspend StatEvent.() -> Unit)
                } else {
                    SearchEvent.INSTANCE.send("Подписка_Купить_Отмена", block = ForwardEventThree(packageInfo.goods, null) as suspend StatEvent.() -> Unit)
                }
                // A cancellation closes the screen only when it is active, and the CloseScreen
                // carries the same billing result.
                if (viewModel.isActive)
                    viewModel.resultChannel.emit(CloseScreen(billingResult))
                Unit
            }
            BillingStatus.ERROR -> runSafely {
                val packageInfo = viewModel.packageRepository.getPackageInfo(viewModel.packageId)
                if (viewModel.isPayment) {
                    // The error code is null when the result carries no error. The paywall event
                    // takes the goods, while the subscription event below takes the package name.
                    PaywallSkipLogger.instance.send("Пэйвол_Купить_Ошибка", block = ShopErrorEvent(packageInfo.goods, billingResult.error?.code, null) as suspend StatEvent.() -> Unit)
                } else {
                    SearchEvent.INSTANCE.send("Подписка_Купить_Ошибка", block = SubscriptionErrorEvent(packageInfo.name, billingResult.error?.code, null) as suspend StatEvent.() -> Unit)
                }
                if (viewModel.isActive)
                    viewModel.resultChannel.emit(CloseScreen(billingResult))
                Unit
            }
        }
    }
}
