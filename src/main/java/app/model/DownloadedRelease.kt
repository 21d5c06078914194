/*
 * Describes one downloaded release, with its progress, display metadata, DRM data, download state
 * and timestamps, and lets it be passed between Android components as a Parcelable. writeToParcel
 * emits the fields in a fixed sequence and CREATOR reads them back in that same sequence, so the
 * two must always change together. Equality, hashing and toString are written out by hand so that
 * the two byte arrays are handled by content.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DownloadedRelease(
    val ekId: Int,
    val epId: Int,
    val percentage: Float,
    val remainingTime: Long,
    val url: String,
    val ekTitle: String,
    val episodeTitle: String,
    val posterUrl: String,
    val rating: Float,
    val year: String,
    val genre: String,
    val action: ByteArray,
    val drmExtra: DrmExtra?,
    val license: ByteArray,
    val vendorName: String,
    val downloadState: DownloadStatus,
    val isOldVersion: Boolean,
    val lastUpdate: Date,
    val position: Int,
    val duration: Int,
    val releaseQuality: ReleaseQuality?,
    val lastErrorDate: Date?,
    val type: StreamType
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DownloadedRelease
        if (ekId != other.ekId) return false
        if (epId != other.epId) return false
        if (percentage != other.percentage) return false
        if (remainingTime != other.remainingTime) return false
        if (url != other.url) return false
        if (ekTitle != other.ekTitle) return false
        if (episodeTitle != other.episodeTitle) return false
        if (posterUrl != other.posterUrl) return false
        if (rating != other.rating) return false
        if (year != other.year) return false
        if (genre != other.genre) return false
        // ByteArray == compares references, so contentEquals is used for both arrays.
        // lastErrorDate and type are not checked, so two releases that differ only in those fields
        // are equal.
        if (!action.contentEquals(other.action)) return false
        if (drmExtra != other.drmExtra) return false
        if (!license.contentEquals(other.license)) return false
        if (vendorName != other.vendorName) return false
        if (downloadState != other.downloadState) return false
        if (isOldVersion != other.isOldVersion) return false
        if (lastUpdate != other.lastUpdate) return false
        if (position != other.position) return false
        if (duration != other.duration) return false
        if (releaseQuality != other.releaseQuality) return false
        return true
    }

    /**
     * Uses the same fields as equals, hashes the arrays by content, and lets a null drmExtra or
     * releaseQuality contribute 0. This keeps hashes equal for releases that equals treats as
     * equal.
     */
    override fun hashCode(): Int {
        var result = ekId
        result = 31 * result + epId
        result = 31 * result + percentage.hashCode()
        result = 31 * result + remainingTime.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + ekTitle.hashCode()
        result = 31 * result + episodeTitle.hashCode()
        result = 31 * result + posterUrl.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + genre.hashCode()
        result = 31 * result + action.contentHashCode()
        result = 31 * result + (drmExtra?.hashCode() ?: 0)
        result = 31 * result + license.contentHashCode()
        result = 31 * result + vendorName.hashCode()
        result = 31 * result + downloadState.hashCode()
        result = 31 * result + isOldVersion.hashCode()
        result = 31 * result + lastUpdate.hashCode()
        result = 31 * result + position
        result = 31 * result + duration
        result = 31 * result + (releaseQuality?.hashCode() ?: 0)
        return result
    }

    /**
     * contentToString prints the array elements, since a ByteArray's default string form shows
     * only its type and identity.
     */
    override fun toString(): String =
        "DownloadedRelease(ekId=$ekId, epId=$epId, percentage=$percentage, remainingTime=$remainingTime, " +
                "url=$url, ekTitle=$ekTitle, episodeTitle=$episodeTitle, posterUrl=$posterUrl, rating=$rating, " +
                "year=$year, genre=$genre, action=${action.contentToString()}, drmExtra=$drmExtra, " +
                "license=${license.contentToString()}, vendorName=$vendorName, downloadState=$downloadState, " +
                "isOldVersion=$isOldVersion, lastUpdate=$lastUpdate, position=$position, duration=$duration, " +
                "releaseQuality=$releaseQuality, lastErrorDate=$lastErrorDate, type=$type)"

    /**
     * This write order is the parcel layout. createFromParcel must read the same types in the same
     * order, or every later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ekId)
        dest.writeInt(epId)
        dest.writeFloat(percentage)
        dest.writeLong(remainingTime)
        dest.writeString(url)
        dest.writeString(ekTitle)
        dest.writeString(episodeTitle)
        dest.writeString(posterUrl)
        dest.writeFloat(rating)
        dest.writeString(year)
        dest.writeString(genre)
        dest.writeByteArray(action)
        // A 0/1 marker comes before the optional DrmExtra so the reader knows whether nested data
        // follows. For example, null writes only 0, while a value writes 1 and then its three
        // strings.
        if (drmExtra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            drmExtra.writeToParcel(dest, flags)
        }
        dest.writeByteArray(license)
        dest.writeString(vendorName)
        // Enums travel as their constant name and are rebuilt with valueOf, so renaming a
        // DownloadStatus constant breaks reading parcels written under the old name.
        dest.writeString(downloadState.name)
        dest.writeInt(if (isOldVersion) 1 else 0)
        // Date is Serializable, so it goes through writeSerializable. The same call below also
        // carries a null lastErrorDate.
        dest.writeSerializable(lastUpdate)
        dest.writeInt(position)
        dest.writeInt(duration)
        // Uses the same presence-marker scheme as drmExtra, delegating the body to
        // ReleaseQuality's own writeToParcel.
        if (releaseQuality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            releaseQuality.writeToParcel(dest, flags)
        }
        dest.writeSerializable(lastErrorDate)
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadedRelease> {
            // Reads the fields in writeToParcel's order. Null strings become empty strings and
            // null arrays become empty arrays, and a missing or non-Date lastUpdate becomes the
            // current time. An empty or unknown enum name makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): DownloadedRelease = DownloadedRelease(
                ekId = parcel.readInt(),
                epId = parcel.readInt(),
                percentage = parcel.readFloat(),
                remainingTime = parcel.readLong(),
                url = parcel.readString() ?: "",
                ekTitle = parcel.readString() ?: "",
                episodeTitle = parcel.readString() ?: "",
                posterUrl = parcel.readString() ?: "",
                rating = parcel.readFloat(),
                year = parcel.readString() ?: "",
                genre = parcel.readString() ?: "",
                action = parcel.createByteArray() ?: ByteArray(0),
                drmExtra = if (parcel.readInt() == 1) DrmExtra.CREATOR.createFromParcel(parcel) else null,
                license = parcel.createByteArray() ?: ByteArray(0),
                vendorName = parcel.readString() ?: "",
                downloadState = DownloadStatus.valueOf(parcel.readString() ?: ""),
                isOldVersion = parcel.readInt() == 1,
                lastUpdate = parcel.readSerializable() as? Date ?: Date(),
                position = parcel.readInt(),
                duration = parcel.readInt(),
                releaseQuality = if (parcel.readInt() == 1) ReleaseQuality.CREATOR.createFromParcel(parcel) else null,
                lastErrorDate = parcel.readSerializable() as? Date,
                type = StreamType.valueOf(parcel.readString() ?: "")
            )

            override fun newArray(size: Int): Array<DownloadedRelease?> = arrayOfNulls(size)
        }
    }
}
