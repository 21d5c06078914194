/*
 * Singleton StoreType created with the string "play_store", parcelable through Parcelize.
 */
package billing

import kotlinx.parcelize.Parcelize

@Parcelize
data object GooglePlay : StoreType("play_store")
