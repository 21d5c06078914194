/*
 * Turns paywall intents into view model actions. A sign-in press logs an event and emits
 * ShowLogin(false), and a dismissal logs a skip and emits ShowMain. A buy click is routed by the
 * goods status string.
 */
package app.navigation2

import analytics2.PaywallSkipLogger
import app.paywall.AuthDismissed
import app.paywall.AuthPressed
import app.paywall.BuyButtonClicked
import app.paywall.PaywallIntent
import app.paywall.ShowLogin
import app.paywall.ShowMain

class AuthStateCoroutine(private val viewModel: PurchaseViewModel) : suspend (PaywallIntent) -> Unit {
    /**
     * A buy click whose goods status matches none of the four listed strings falls to else and
     * does nothing. Confirmed and suspended goods share the profile update.
     */
    override suspend fun invoke(intent: PaywallIntent) = when (intent) {
        AuthPressed -> {
            PaywallSkipLogger.instance.send(eventName = "Пэйвол_Авторизация_Нажал")
            // Sign-in opens over the package screen, which stays.
            viewModel.resultChannel.emit(ShowLogin(false))
        }
        AuthDismissed -> {
            PaywallSkipLogger.instance.logSkip(null, null)
            viewModel.resultChannel.emit(ShowMain)
        }
        is BuyButtonClicked -> when (intent.packageInfo.goods.status) {
            "not_purchased" -> viewModel.onBuyClicked()
            "confirmed",
            "suspended" -> viewModel.emitProfileUpdate()
            "cancelled" -> viewModel.emitPackageUpdate()
            else -> Unit
        }
    }
}
