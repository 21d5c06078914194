package paywall

/**
 * Where the paywall sends the user: sign-in, the main screen, or a package screen (with its buy
 * buttons for ReleaseQualityInfo).
 */
sealed interface PaywallNavigation

object Login : PaywallNavigation

object Main : PaywallNavigation

data class ParcelCreator(val packageId: Int) : PaywallNavigation

data class ReleaseQualityInfo(val packageId: Int) : PaywallNavigation
