package app.paywall

/**
 * The package screen's one-off events: open the purchase of a package, close with a billing
 * result, or keep the result without closing.
 */
sealed interface PaywallEvent

/** Open sign-in; with isFinishActivity the package screen closes behind it. */
data class ShowLogin(val isFinishActivity: Boolean) : PaywallEvent

/** Go to the main screen, closing the package screen. */
object ShowMain : PaywallEvent
