/*
 * Holds one title's full details as an immutable record and flattens it into an Android Parcel so
 * it can pass between components. writeToParcel emits every property in declaration order and
 * hands nested Episode, Goods, TvStreamMetadata and Season values to their own writeToParcel.
 * CREATOR is what the platform uses to rebuild instances, so its reads must follow the same
 * sequence.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class EkInfo(
    val id: Int,
    val title: String,
    val titleOrig: String,
    val type: String,
    val posterUrl: String,
    val thumbPosterUrl: String,
    val widePosterUrl: String,
    val thumbWidePosterUrl: String,
    val contentTags: String,
    val kinopoisk: Float,
    val ageRating: String,
    val isHd: Boolean,
    val is3d: Boolean,
    val is4k: Boolean,
    val description: String,
    val genre: String,
    val genres: List<String>,
    val country: String,
    val year: String,
    val isWatchLater: Boolean,
    val isFavourite: Boolean,
    val rating: Int,
    val isDownload: Boolean,
    val trailerEpisode: Episode?,
    val goods: Goods,
    val isEmbedded: Boolean,
    val logotypeUrl: String,
    val newEpisodeDate: Date?,
    val tvStream: TvStreamMetadata?,
    val episodes: List<Episode>,
    val seasons: List<Season>,
) : Parcelable {
    /**
     * Returns 0 because none of the written values are file descriptors, so the
     * CONTENTS_FILE_DESCRIPTOR bit is never set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel is a flat stream with no field names, so reordering, adding or removing any write
     * here shifts every later value for the reader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.title)
        dest.writeString(this.titleOrig)
        dest.writeString(this.type)
        dest.writeString(this.posterUrl)
        dest.writeString(this.thumbPosterUrl)
        dest.writeString(this.widePosterUrl)
        dest.writeString(this.thumbWidePosterUrl)
        dest.writeString(this.contentTags)
        dest.writeFloat(this.kinopoisk)
        dest.writeString(this.ageRating)
        // Booleans are encoded as 1 for true and 0 for false, the same int encoding used by every
        // flag in this method.
        dest.writeInt(if (this.isHd) 1 else 0)
        dest.writeInt(if (this.is3d) 1 else 0)
        dest.writeInt(if (this.is4k) 1 else 0)
        dest.writeString(this.description)
        dest.writeString(this.genre)
        dest.writeStringList(this.genres)
        dest.writeString(this.country)
        dest.writeString(this.year)
        dest.writeInt(if (this.isWatchLater) 1 else 0)
        dest.writeInt(if (this.isFavourite) 1 else 0)
        dest.writeInt(this.rating)
        dest.writeInt(if (this.isDownload) 1 else 0)
        // Nullable values are prefixed with a presence flag
        val trailerEpisode = this.trailerEpisode
        if (trailerEpisode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trailerEpisode.writeToParcel(dest, flags)
        }
        // goods is non-nullable, so it is written directly with no presence flag.
        this.goods.writeToParcel(dest, flags)
        dest.writeInt(if (this.isEmbedded) 1 else 0)
        dest.writeString(this.logotypeUrl)
        // writeSerializable handles null itself, so this nullable date needs no 0/1 marker.
        dest.writeSerializable(this.newEpisodeDate)
        val tvStream = this.tvStream
        if (tvStream == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tvStream.writeToParcel(dest, flags)
        }
        // Lists are written as their size followed by each element
        dest.writeInt(this.episodes.size)
        for (episode in this.episodes) {
            episode.writeToParcel(dest, flags)
        }
        dest.writeInt(this.seasons.size)
        for (season in this.seasons) {
            season.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<EkInfo> = ParcelCreator(4)
    }
}
