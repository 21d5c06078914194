/*
 * Paywall event pairing an integer package id with a store type.
 */
package app.paywall

import billing.StoreType

data class ShowSubscribePackage(val packageId: Int, val storeType: StoreType) : PaywallEvent
