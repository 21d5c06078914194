package app.navigation2

import analytics2.PaywallSkipLogger
import app.paywall.AuthDismissed
import app.paywall.AuthPressed
import app.paywall.BuyButtonClicked
import app.paywall.CloseFlow
import app.paywall.PaywallIntent
import app.paywall.SetLoading

class AuthStateCoroutine(private val viewModel: PurchaseViewModel) : suspend (PaywallIntent) -> Unit {
    override suspend fun invoke(intent: PaywallIntent) = when (intent) {
        AuthPressed -> {
            PaywallSkipLogger.instance.logEvent("Пэйвол_Авторизация_Нажал")
            // The fragment passes false as the launcher input.
            viewModel.resultChannel.emit(SetLoading(false))
        }
        AuthDismissed -> {
            PaywallSkipLogger.instance.logAuthDismissed(null, null)
            viewModel.resultChannel.emit(CloseFlow)
        }
        is BuyButtonClicked -> when (intent.packageInfo.goods.status) {
            "not_purchased" -> viewModel.startPurchase()
            "confirmed",
            "suspended" -> viewModel.handleConfirmed()
            "cancelled" -> viewModel.startCancel()
            else -> Unit
        }
    }
}
