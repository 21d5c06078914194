/*
 * Purchase state holding list items, version, profile id and phone number; its toString prints
 * them labelled Data(...).
 */
package purchase

import model.ListItem

data class PurchaseRequest(
    val items: List<ListItem>,
    val version: String,
    val profileId: String,
    val phoneNumber: String,
) : PurchaseState {
    override fun toString(): String =
        "Data(items=$items, version=$version, profileId=$profileId, phoneNumber=$phoneNumber)"
}
