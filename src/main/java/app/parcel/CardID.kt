/*
 * Parcelable wrapper around a card identifier string, compared by value.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardID(
    val value: String,
) : Parcelable
