package app.paywall

/**
 * What the package screen shows: the package (PaywallViewState), the progress indicator (Idle) or
 * neither (Hidden).
 */
sealed interface PaywallState

object Idle : PaywallState

object Hidden : PaywallState
