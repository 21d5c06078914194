/*
 * Models one TV channel stream so it can be compared, hashed, logged and carried either by Java
 * serialization or as an Android Parcelable. It holds an id, images, a name, flags for HD, locked,
 * archive and favourite, the archive length in hours and a description. The two transport paths
 * are independent: default Java serialization covers the fields with no code here, while
 * writeToParcel writes them by hand in declaration order for the companion's CREATOR to read back.
 * equals and hashCode both cover all eleven fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class TvStream(
        val id: Int,
        val posterUrl: String,
        val thumbUrl: String,
        val isHd: Boolean,
        val name: String,
        val isLocked: Boolean,
        val livePosterUrl: String,
        val hasArchive: Boolean,
        val archiveHours: Int,
        val description: String,
        val isFavourite: Boolean
) : Serializable, Parcelable {
        /**
         * Zero marks the parcel as holding no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * An identity match returns at once; otherwise every field is compared in declaration
         * order and the first difference returns false.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) {
                        return true
                }
                if (other is TvStream) {
                        if (id != other.id) {
                                return false
                        }
                        if (posterUrl != other.posterUrl) {
                                return false
                        }
                        if (thumbUrl != other.thumbUrl) {
                                return false
                        }
                        if (isHd != other.isHd) {
                                return false
                        }
                        if (name != other.name) {
                                return false
                        }
                        if (isLocked != other.isLocked) {
                                return false
                        }
                        if (livePosterUrl != other.livePosterUrl) {
                                return false
                        }
                        if (hasArchive != other.hasArchive) {
                                return false
                        }
                        if (archiveHours != other.archiveHours) {
                                return false
                        }
                        if (description != other.description) {
                                return false
                        }
                        return if (isFavourite != other.isFavourite) {
                                false
                        } else true
                }
                return false
        }

        override fun hashCode(): Int {
                // Starts from the id and folds in each field with the factor 31. The Int fields id
                // and archiveHours enter as their own value, and the Booleans go through
                // Boolean.hashCode, which gives 1231 for true and 1237 for false.
                var result = id
                result = 31 * result + posterUrl.hashCode()
                result = 31 * result + thumbUrl.hashCode()
                result = 31 * result + isHd.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + isLocked.hashCode()
                result = 31 * result + livePosterUrl.hashCode()
                result = 31 * result + hasArchive.hashCode()
                result = 31 * result + archiveHours
                result = 31 * result + description.hashCode()
                result = 31 * result + isFavourite.hashCode()
                return result
        }

        override fun toString(): String {
                return "TvStream(id=" + id + ", posterUrl=" + posterUrl + ", thumbUrl=" + thumbUrl + ", isHd=" + isHd + ", name=" + name + ", isLocked=" + isLocked + ", livePosterUrl=" + livePosterUrl + ", hasArchive=" + hasArchive + ", archiveHours=" + archiveHours + ", description=" + description + ", isFavourite=" + isFavourite + ")"
        }

        /**
         * The field order here is the parcel's layout. The reader must consume an int, two
         * strings, an int, a string, an int, a string, two ints, a string and an int, in that
         * sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(id)
                dest.writeString(posterUrl)
                dest.writeString(thumbUrl)
                // Booleans are written as 1 for true and 0 for false, so the reader has to map
                // each int back to a Boolean.
                dest.writeInt(if (isHd) 1 else 0)
                dest.writeString(name)
                dest.writeInt(if (isLocked) 1 else 0)
                dest.writeString(livePosterUrl)
                dest.writeInt(if (hasArchive) 1 else 0)
                dest.writeInt(archiveHours)
                dest.writeString(description)
                dest.writeInt(if (isFavourite) 1 else 0)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TvStream> = ParcelCreator(18)
        }
}
