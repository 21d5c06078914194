/*
 * Parcelable order with an id, title, description and a nullable adjustment list.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Order(
    val orderId: String,
    val title: String,
    val description: String,
    val items: List<OrderAdjustment>?,
) : Parcelable
