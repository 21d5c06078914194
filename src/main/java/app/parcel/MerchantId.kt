/*
 * Parcelable wrapper around a merchant id string, compared by value.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantId(
    val value: String,
) : Parcelable
