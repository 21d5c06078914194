/*
 * Parcelable wrapper around an order id string, compared by value.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderID(
    val value: String,
) : Parcelable
