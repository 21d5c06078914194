/*
 * Parcelable wrapper around a gateway merchant id string, compared by value.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GatewayMerchantID(
    val value: String,
) : Parcelable
