package app.paywall

/**
 * What the user does on the package screen: press the buy button of a package.
 */
sealed interface PaywallIntent
