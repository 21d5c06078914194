/*
 * Holds a content poster's descriptive strings and pixel size and makes it Parcelable so it can be
 * passed between Android components. writeToParcel writes the six fields in declaration order and
 * CREATOR rebuilds them positionally. Any field that is added or reordered must change on both
 * sides together, because a Parcel carries no field names.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Постер контента
 */
data class Poster(
    val type: String,
    val name: String,
    val url: String,
    val width: Int,
    val height: Int,
    val orientation: String
) :
    Parcelable {

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(orientation)
    }


    companion object CREATOR : Parcelable.Creator<Poster>{
        // Reads the fields in the order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Poster {
            // The !! calls throw NullPointerException if a string slot is null. Strings written by
            // writeToParcel come from non-null properties, so they are never null.
            return Poster(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Poster?> {
            return arrayOfNulls(size)
        }

    }
}
