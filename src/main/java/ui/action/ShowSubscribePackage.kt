/*
 * Search UI event naming a subscription package id and its store type.
 */
package ui.action

import billing.StoreType

data class ShowSubscribePackage(
    val packageId: Int,
    val storeType: StoreType,
): SearchUiEvent
