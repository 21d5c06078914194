package paywall

import tvpackage.TvPackageItem

/**
 * What the paywall shows: the package cards (with the account button when showAuth), a spinner, or
 * the empty text.
 */
sealed interface PaywallState

data class Content(val showAuth: Boolean, val mediaContentList: List<TvPackageItem>) : PaywallState

object LaunchViewModel : PaywallState

object Empty : PaywallState
