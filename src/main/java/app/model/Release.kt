/*
 * Describes one video release and serializes it through Parcel. writeToParcel writes the fields in
 * declaration order: booleans become ints, the nested DrmExtra and AvailableReleaseQuality write
 * themselves, and StreamType is stored by its enum name. CREATOR reads the values back
 * positionally, so the two methods must list the fields in exactly the same sequence.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Информация об отдельном релизе видео.
 */
data class Release(
    val ekId: Int,
    val epId: Int,
    val contentUrl: String,
    val smartTvUrl: String,
    val originalUrl: String,
    val title: String,
    val posterUrl: String,
    val contentTags: String,
    val vendorName: String,
    val isDrm: Boolean,
    val drmExtra: DrmExtra?,
    val downloadPercentage: Float, //%
    val previewTime: Int?,
    val type: StreamType,
    val availableReleaseQuality: AvailableReleaseQuality?
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ekId)
        dest.writeInt(epId)
        dest.writeString(contentUrl)
        dest.writeString(smartTvUrl)
        dest.writeString(originalUrl)
        dest.writeString(title)
        dest.writeString(posterUrl)
        dest.writeString(contentTags)
        dest.writeString(vendorName)
        // Stored as 1 or 0. The reader treats any nonzero int as true.
        dest.writeInt(if (isDrm) 1 else 0)
        // Example: when drmExtra is null, only the int 0 is written. The reader sees 0 and returns
        // null without calling DrmExtra.CREATOR, so the next value it reads is downloadPercentage.
        if (drmExtra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            drmExtra.writeToParcel(dest, flags)
        }
        dest.writeFloat(downloadPercentage)
        // The marker keeps a missing previewTime apart from a real 0. Null is written as one int
        // 0, while a value of 0 is written as the two ints 1 and 0.
        if (previewTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(previewTime)
        }
        // Writing the name rather than the ordinal keeps parcels readable if constants are
        // reordered. valueOf throws IllegalArgumentException if the name matches no StreamType
        // constant.
        dest.writeString(type.name)

        // This block is written last, so the nested quality data ends the Release's section of the
        // parcel.
        if (availableReleaseQuality == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            availableReleaseQuality.writeToParcel(dest, flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<Release> {
        // Reads the fields in the order writeToParcel writes them; nullable values are prefixed by a 0/1 marker
        override fun createFromParcel(parcel: Parcel): Release {
            // The arguments are positional and follow the constructor's parameter order, which is
            // also the write order.
            return Release(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DrmExtra.CREATOR.createFromParcel(parcel),
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                StreamType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else AvailableReleaseQuality.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Release?> {
            return arrayOfNulls(size)
        }
    }
}
