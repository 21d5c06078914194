/*
 * Parcelable adjustment with a name, a description, and an optional kind and price.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class OrderAdjustment(
    val name: String,
    val description: String,
    val type: Type?,
    val price: Price?,
) : Parcelable {
    /**
     * The four adjustment kinds.
     */
    enum class Type {
        Pickup,
        Shipping,
        Discount,
        Promocode,
    }
}
