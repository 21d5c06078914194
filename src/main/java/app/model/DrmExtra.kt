/*
 * Carries an optional DRM type, license server and extra string as a Parcelable. writeToParcel
 * writes the three strings in order and CREATOR reads them back in that same order, so null values
 * survive the round trip.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class DrmExtra(val type: String?, val licenseServer: String?, val extra: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(licenseServer)
        dest.writeString(extra)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrmExtra) return false
        return type == other.type && licenseServer == other.licenseServer && extra == other.extra
    }

    /**
     * Kotlin's nullable hashCode extension returns 0 for a null field. For example, an all-null
     * instance gives 0, then 0, then 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + licenseServer.hashCode()
        result = 31 * result + extra.hashCode()
        return result
    }

    override fun toString(): String =
        "DrmExtra(type=$type, licenseServer=$licenseServer, extra=$extra)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrmExtra> {
            override fun createFromParcel(parcel: Parcel): DrmExtra =
                DrmExtra(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<DrmExtra?> = arrayOfNulls(size)
        }
    }
}
