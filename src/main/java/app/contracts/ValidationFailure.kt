/*
 * A Parcelable failure that wraps one MerchantValidationResult. Only its name is written, and
 * equality and hash follow the wrapped value.
 */
package app.contracts

import app.parcel.MerchantValidationResult
import android.os.Parcel
import android.os.Parcelable
import parcelables.ParcelFactory

public class ValidationFailure(
    public val details: MerchantValidationResult,
) : PaywallIntent {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the name string rather than the object, so the reader in the ParcelFactory built
        // with 13 has to turn that string back into a MerchantValidationResult.
        dest.writeString(details.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationFailure) return false

        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        return details.hashCode()
    }

    override fun toString(): String {
        return "Validation(details=$details)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationFailure> = ParcelFactory(13)
    }
}
