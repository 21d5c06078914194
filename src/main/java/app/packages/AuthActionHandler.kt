/*
 * Converts the paywall's Authorize and Skip events into an analytics call, then emits a Login or
 * Main navigation event on the view model's navigationEvents.
 */
package app.packages

import analytics2.PaywallSkipLogger
import paywall.Authorize
import paywall.Login
import paywall.Main
import paywall.PaywallEvent
import paywall.Skip

internal suspend fun PackageListViewModel.handleAuthAction(effect: PaywallEvent) {
    when (effect) {
        is Authorize -> {
            PaywallSkipLogger.instance.send(eventName = "Пэйвол_Авторизация_Нажал")
            navigationEvents.emit(Login)
        }

        is Skip -> {
            PaywallSkipLogger.instance.logSkip(null, null)
            navigationEvents.emit(Main)
        }
    }
}
