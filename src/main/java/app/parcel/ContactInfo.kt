/*
 * Parcelable name, address and phone; a plain class, so no value equality.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ContactInfo(
    val name: String,
    val address: String,
    val phone: String,
) : Parcelable
