/*
 * Navigation action carrying a package id and the store type for subscribing.
 */
package app.navigation

import billing.StoreType

data class ShowSubscribePackage(val packageId: Int, val storeType: StoreType) : NavigationAction
