package app.paywall

/**
 * What the user does on the package screen: press the buy button of a package.
 */
sealed interface PaywallIntent

/** The "I have an account" button. */
object AuthPressed : PaywallIntent

/** The "Skip" button. */
object AuthDismissed : PaywallIntent
