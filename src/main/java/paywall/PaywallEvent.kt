package paywall

/**
 * The paywall's buttons: "I have an account" and "Skip".
 */
sealed interface PaywallEvent

object Authorize : PaywallEvent

object Skip : PaywallEvent
