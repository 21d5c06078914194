/*
 * Singleton StoreType created with the string "cloud_payments", parcelable through Parcelize.
 */
package billing

import kotlinx.parcelize.Parcelize

@Parcelize
data object CloudPayment : StoreType("cloud_payments")
