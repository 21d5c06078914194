/*
 * Carries one failure message through a Parcel. writeToParcel writes only that string, and equals
 * and hashCode depend on it alone. Reading it back is left to the ParcelFactory built with 12 in
 * CREATOR.
 */
package app.contracts

import android.os.Parcel
import android.os.Parcelable
import parcelables.ParcelFactory

public class InternalFailure(
    public val message: String,
) : PaywallIntent {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternalFailure) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Internal(message=$message)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternalFailure> = ParcelFactory(12)
    }
}
