/*
 * Holds one episode's fields as an immutable Parcelable value that can be passed through Android
 * Parcels.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel read and write code from the constructor properties, so each Poster
 * must be parcelable too.
 */
@Parcelize
data class Episode(
    val id: Int,
    val orderNumber: Int,
    val title: String,
    val titleOrig: String,
    val posterUrl: String,
    val duration: Int,
    val studios: List<String>,
    val devTypes: List<String>,
    val isWatched: Boolean,
    val isFree: Boolean,
    val position: Int,
    val watchId: String,
    val ekPosterUrl: String,
    val isDownload: Boolean,
    val isAnnounce: Boolean,
    val posters: List<Poster>
) : Parcelable
