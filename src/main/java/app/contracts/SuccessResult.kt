/*
 * A stateless OrderResult singleton whose parcel form is the single int 1; its CREATOR is
 * ParcelFactory(11).
 */
package app.contracts

import android.os.Parcel
import parcel.ParcelFactory

object SuccessResult : OrderResult {
    @JvmField
    val CREATOR = ParcelFactory(11)
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
