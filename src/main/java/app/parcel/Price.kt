/*
 * Parcelable integer amount with a currency string; equality is by identity.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Price(
    val amount: Int,
    val currency: String,
) : Parcelable
