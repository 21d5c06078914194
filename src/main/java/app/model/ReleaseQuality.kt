/*
 * Pairs a QualityLevel with two long values and parcels them as the level's name followed by both
 * longs. createFromParcel reads them back in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.quality.QualityLevel

/**
 * Данные об отдельном качестве видео
 */
data class ReleaseQuality(
    val quality: QualityLevel,
    val size: Long,
    val bitrate: Long
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The level is stored by name. On reading, QualityLevel.valueOf throws
        // IllegalArgumentException if the name no longer matches a constant, and the !! throws if
        // the string is null.
        dest.writeString(quality.name)
        dest.writeLong(size)
        dest.writeLong(bitrate)
    }

    companion object CREATOR: Parcelable.Creator<ReleaseQuality>  {
        override fun createFromParcel(parcel: Parcel): ReleaseQuality {
            return ReleaseQuality(
                QualityLevel.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ReleaseQuality?> {
            return arrayOfNulls(size)
        }

    }
}
