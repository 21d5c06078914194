/*
 * Describes a TV stream entry as a value compared over all five fields and movable through an
 * Android Parcel. The fields are id, name, poster URL, cursor and a last-page flag. writeToParcel
 * and CREATOR share one field order (id, name, posterUrl, cursor, isLastPage), so any change must
 * be made on both sides together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class TvStreamMetadata(
    val id: Int,
    val name: String,
    val posterUrl: String,
    val cursor: String,
    val isLastPage: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvStreamMetadata) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (posterUrl != other.posterUrl) return false
        if (cursor != other.cursor) return false
        if (isLastPage != other.isLastPage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + posterUrl.hashCode()
        result = 31 * result + cursor.hashCode()
        result = 31 * result + isLastPage.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvStreamMetadata(id=$id, name=$name, posterUrl=$posterUrl, cursor=$cursor, isLastPage=$isLastPage)"
    }

    /**
     * Returns 0 because only ints and strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(posterUrl)
        dest.writeString(cursor)
        // isLastPage goes out as an int, 1 for true and 0 for false, and the reader treats only 1
        // as true.
        dest.writeInt(if (isLastPage) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TvStreamMetadata> {
            override fun createFromParcel(source: Parcel): TvStreamMetadata {
                val id = source.readInt()
                val name = source.readString()
                val posterUrl = source.readString()
                val cursor = source.readString()
                val isLastPage = source.readInt() == 1

                // The three strings are forced non-null, so a parcel holding a null name,
                // posterUrl or cursor throws instead of building an entry.
                return TvStreamMetadata(id, name!!, posterUrl!!, cursor!!, isLastPage)
            }

            override fun newArray(size: Int): Array<TvStreamMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
