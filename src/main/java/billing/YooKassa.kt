/*
 * Singleton StoreType created with the string "yandex_kassa", parcelable through Parcelize.
 */
package billing

import kotlinx.parcelize.Parcelize

@Parcelize
data object YooKassa : StoreType("yandex_kassa")
