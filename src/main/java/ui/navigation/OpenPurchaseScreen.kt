package ui.navigation

import billing.StoreType

/** Opens the purchase of the item in the store its goods are sold by. */
data class OpenPurchaseScreen(val itemId: Int, val storeType: StoreType) : NavigationEvent
