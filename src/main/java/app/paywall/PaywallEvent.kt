package app.paywall

/**
 * The package screen's one-off events: open the purchase of a package, close with a billing
 * result, or keep the result without closing.
 */
sealed interface PaywallEvent
