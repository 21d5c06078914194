/*
 * Carries one search suggestion and lets it be compared, hashed, logged and passed between Android
 * components as a Parcelable. The suggestion holds a title, id, year, content type, several image
 * URLs, an embedded URL and a float rating. writeToParcel flattens the fields in a fixed order,
 * and the CREATOR in the companion rebuilds instances from a parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class SearchHint(
    val title              : String,
    val id                 : String,
    val year               : String,
    val type               : ContentType2,
    val imageUrl           : String,
    val thumbWidePosterUrl : String,
    val embeddedUrl        : String,
    val stickerUrl         : String,
    val kinopoisk          : Float
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is SearchHint) {
            if (title != other.title) {
                return false
            }
            if (id != other.id) {
                return false
            }
            if (year != other.year) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (imageUrl != other.imageUrl) {
                return false
            }
            if (thumbWidePosterUrl != other.thumbWidePosterUrl) {
                return false
            }
            if (embeddedUrl != other.embeddedUrl) {
                return false
            }
            if (stickerUrl != other.stickerUrl) {
                return false
            }
            // The rating is compared with compareTo rather than ==, so NaN matches NaN and 0.0f
            // does not match -0.0f. This agrees with the Float.hashCode used in hashCode.
            return kinopoisk.compareTo(other.kinopoisk) == 0
        }
        return false
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + thumbWidePosterUrl.hashCode()
        result = 31 * result + embeddedUrl.hashCode()
        result = 31 * result + stickerUrl.hashCode()
        result = 31 * result + kinopoisk.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchHint(title=" + title + ", id=" + id + ", year=" + year + ", type=" + type + ", imageUrl=" + imageUrl + ", thumbWidePosterUrl=" + thumbWidePosterUrl + ", embeddedUrl=" + embeddedUrl + ", stickerUrl=" + stickerUrl + ", kinopoisk=" + kinopoisk + ")"
    }

    /**
     * Writes the fields one after another with no tags, so whatever reads the parcel must take
     * them back in exactly this order and with the same types. Adding a field means changing both
     * sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(id)
        dest.writeString(year)
        // The content type goes into the parcel as its name string.
        dest.writeString(type.name)
        dest.writeString(imageUrl)
        dest.writeString(thumbWidePosterUrl)
        dest.writeString(embeddedUrl)
        dest.writeString(stickerUrl)
        dest.writeFloat(kinopoisk)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchHint> = ParcelCreator(14)
    }
}
