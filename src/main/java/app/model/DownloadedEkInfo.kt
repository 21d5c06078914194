/*
 * Describes a downloaded item's ids, title, poster, type, episode and season numbers, and
 * releases, which are empty unless given.
 */
package app.model

import java.util.ArrayList

data class DownloadedEkInfo(
    val id: Int,
    val title: String,
    val posterUrl: String,
    val type: String,
    val packageId: Int,
    val episodes: ArrayList<Int>,
    val seasons: ArrayList<Int>,
    val downloadedReleases: List<DownloadedRelease?> = emptyList<DownloadedRelease>()
)
