/*
 * Immutable paywall intent carrying the PackageInfo2 it was raised with.
 */
package app.paywall

import app.model.PackageInfo2

data class BuyButtonClicked(
    val packageInfo: PackageInfo2
) : PaywallIntent
