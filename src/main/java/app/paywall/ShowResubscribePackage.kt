/*
 * Paywall event naming a package by integer id together with its store type.
 */
package app.paywall

import billing.StoreType

data class ShowResubscribePackage(val packageId: Int, val storeType: StoreType) : PaywallEvent
