/*
 * Describes one broadcast in a stream's schedule as a value that can be compared, hashed and sent
 * through a Parcel. It holds the stream id, title, description, poster, start and end times, year
 * and an announcement URL. All eight fields take part in equals and hashCode. writeToParcel lays
 * them out in declaration order for the companion's CREATOR to read back.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class TvSchedule(
    val streamId: Int,
    val title: String,
    val description: String,
    val posterUrl: String,
    val tvAirDateStart: Date,
    val tvAirDateEnd: Date,
    val year: String,
    val announceUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is TvSchedule) {
            if (streamId != other.streamId) {
                return false
            }
            if (title != other.title) {
                return false
            }
            if (description != other.description) {
                return false
            }
            if (posterUrl != other.posterUrl) {
                return false
            }
            // Date equality compares millisecond timestamps, so two Dates built separately for the
            // same instant match.
            if (tvAirDateStart != other.tvAirDateStart) {
                return false
            }
            if (tvAirDateEnd != other.tvAirDateEnd) {
                return false
            }
            if (year != other.year) {
                return false
            }
            return if (announceUrl != other.announceUrl) {
                false
            } else true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = streamId
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + posterUrl.hashCode()
        // Date.hashCode XORs the high and low halves of its millisecond time.
        result = 31 * result + tvAirDateStart.hashCode()
        result = 31 * result + tvAirDateEnd.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + announceUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvSchedule(streamId=" + streamId + ", title=" + title + ", description=" + description + ", posterUrl=" + posterUrl + ", tvAirDateStart=" + tvAirDateStart + ", tvAirDateEnd=" + tvAirDateEnd + ", year=" + year + ", announceUrl=" + announceUrl + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(streamId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(posterUrl)
        // Each Date goes through Java serialization via writeSerializable rather than as a plain
        // long. The reading side must use readSerializable for these two slots, in this position.
        dest.writeSerializable(tvAirDateStart)
        dest.writeSerializable(tvAirDateEnd)
        dest.writeString(year)
        dest.writeString(announceUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TvSchedule> = ParcelCreator(17)
    }
}
