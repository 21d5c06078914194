/*
 * Parcelable card entry: number, optional expiry month and year, and CVN.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardDetails(
    val number: String,
    val expirationMonth: Int?,
    val expirationYear: Int?,
    val cvn: String,
) : Parcelable {
    companion object {
        /**
         * Blank strings and null expiry parts.
         */
        val EMPTY = CardDetails("", null, null, "")
    }
}
