/*
 * Turns a prepared DASH download into track entries for the selection code. resolveSource reads
 * the manifest duration in whole seconds, and the caller stores that value in sequenceNumber
 * before createPlaceholder uses it for size estimates. filterItems orders the collected entries
 * and keeps one per video height and one per audio title.
 */
package app.tracks

import com.google.android.exoplayer2.source.TrackGroup
import app.track.TrackHolder
import app.track.TrackType
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey

class DashTrackExtractor : ProgramPlanner() {
    override suspend fun resolveSource(source: DownloadHelper): Int {
        // The cast throws if the helper holds a non-DASH manifest; the division truncates, so
        // 125,900 ms gives 125.
        val manifest = source.manifest as DashManifest
        return (manifest.durationMs / 1000L).toInt()
    }

    override fun createPlaceholder(
        group: TrackGroup,
        streamKey: StreamKey,
        renderIndex: Int
    ): TrackHolder? {
        val format = group.getFormat(streamKey.streamIndex)
        val totalTimeMs = sequenceNumber
        val bitratePerSec = format.bitrate.toDouble()
        // sequenceNumber holds seconds and bitrate is bits per second, so dividing by eight gives
        // bytes: 120 s at 2,000,000 bps gives 30,000,000.
        val estimatedBytes =
            ((totalTimeMs.toDouble() * bitratePerSec) / 8.0).toLong()
        val mime = format.sampleMimeType

        return when {
            // A positive height makes a format video whatever its MIME type; the prefix tests are
            // case-sensitive, and a format matching none returns null, which the caller skips.
            format.height > 0 -> TrackHolder(
                buildPagedRequest(streamKey.streamIndex, format),
                streamKey,
                TrackType.TYPE_VIDEO,
                estimatedBytes,
                renderIndex,
                format.bitrate.toLong(),
                sequenceNumber
            )

            mime?.startsWith("audio", ignoreCase = false) == true -> TrackHolder(
                buildSearchRequest(streamKey, format),
                streamKey,
                TrackType.TYPE_AUDIO,
                estimatedBytes,
                renderIndex,
                format.bitrate.toLong(),
                sequenceNumber
            )

            mime?.startsWith("text", ignoreCase = false) == true -> TrackHolder(
                buildStreamRequest(streamKey, format),
                streamKey,
                TrackType.TYPE_SUBTITLE,
                estimatedBytes,
                renderIndex,
                format.bitrate.toLong(),
                sequenceNumber
            )

            else -> null
        }
    }

    override fun computeSize(format: Format): Int = format.height

    override fun filterItems(items: List<TrackHolder>): List<TrackHolder> {
        // false sorts before true, so subtitles come first, then audio, then video; within a type
        // taller tracks come first, then titles alphabetically with null as empty.
        val sorted = items.sortedWith(
            (
                    compareBy<TrackHolder> { it.type == TrackType.TYPE_VIDEO }
                        .thenBy { it.type == TrackType.TYPE_AUDIO }
                    )
                .thenByDescending { it.track.trackHeight }
                .thenBy { it.track.title.orEmpty() }
        )

        val seen = mutableSetOf<Any?>()
        return sorted.filter { holder ->
            val key = when (holder.type) {
                TrackType.TYPE_VIDEO -> holder.track.trackHeight
                TrackType.TYPE_AUDIO -> holder.track.title
                else -> null
            }
            // add returns false for a key already in the set, so only the first holder per key
            // survives; every subtitle and any untitled audio track share the null key, so only
            // one of them is kept.
            seen.add(key)
        }
    }
}
