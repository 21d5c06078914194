/*
 * Immutable paywall state pairing one package with three display flags, with equality, copy and
 * hashing supplied by the data class.
 */
package app.paywall

import app.model.PackageInfo2

data class PaywallViewState(
    val packageInfo: PackageInfo2,

    val isSubscriptionControl: Boolean,
    val isShowButtons: Boolean,
    val isShowAccountButton: Boolean,
) : PaywallState {
    /**
     * Log output labels this state Data, not PaywallViewState.
     */
    override fun toString(): String =
        "Data(packageInfo=$packageInfo, isSubscriptionControl=$isSubscriptionControl, " +
            "isShowButtons=$isShowButtons, isShowAccountButton=$isShowAccountButton)"
}
