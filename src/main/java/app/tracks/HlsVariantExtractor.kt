/*
 * Builds track entries for an HLS download by trying each variant URL in turn until one returns an
 * HLS playlist, then parsing it for the duration in whole seconds. The caller stores that duration
 * in sequenceNumber before createPlaceholder uses it for size estimates, so resolveSource has to
 * finish first. filterItems sorts the collected entries, keeps the first per video height or audio
 * title, and logs each one kept.
 */
package app.tracks

import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.source.TrackGroup
import app.track.TrackHolder
import app.track.TrackType
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayInputStream

class HlsVariantExtractor : ProgramPlanner() {
    override suspend fun resolveSource(source: DownloadHelper) =
        withContext(Dispatchers.IO) {
            val manifest = source.manifest as HlsManifest
            val variantUris =
                manifest.multivariantPlaylist.variants.map { it.url }

            var playlist = ""
            var playlistUri = ""

            // first variant whose response looks like an HLS playlist
            for (variant in variantUris) {
                // Each request is synchronous and uses a fresh client; a failed call or a null
                // body throws and ends the whole loop rather than moving on to the next variant.
                val client = OkHttpClient()
                playlist =
                    client.newCall(
                        Request.Builder()
                            .url(variant.toString())
                            .build()
                    ).execute().body!!.string()
                Log.d("ExampleVendorQualityChecker", "url: $variant")
                // Only a body starting with "#EXTM3U" is accepted.
                if (playlist.startsWith("#EXTM3U")) {
                    playlistUri = variant.toString()
                    break
                } else {
                    // Cleared so that, if no variant matches, the blank check below returns a
                    // duration of 0.
                    playlist = ""
                }
            }

            if (playlist.isBlank()) {
                0
            } else {
                val parser = HlsPlaylistParser()
                val inputStream = ByteArrayInputStream(playlist.toByteArray())
                // The accepted URL is passed as the base, so the parser can resolve relative
                // segment URIs against it.
                val playlistObj = parser.parse(Uri.parse(playlistUri), inputStream)

                // A body that is itself a multivariant playlist also starts with #EXTM3U and is
                // accepted, but it parses to a non-media playlist and gives 0.
                val durationUs =
                    when (playlistObj) {
                        is HlsMediaPlaylist -> playlistObj.durationUs
                        else -> 0L
                    }

                (durationUs / 1_000_000L).toInt()
            }
        }

    override fun createPlaceholder(
        group: TrackGroup,
        streamKey: StreamKey,
        renderIndex: Int
    ): TrackHolder? {
        val format = group.getFormat(streamKey.streamIndex)
        val bitrate = format.bitrate.toLong()
        // The product is computed in Long before the division, then truncated: 120 s at 2,000,000
        // bps gives 30,000,000 bytes.
        val estimatedBytes = (sequenceNumber * bitrate / 8.0).toLong()
        val mime = format.sampleMimeType

        return when {
            // Unlike HlsTrackExtractor this tests format.height directly, so a format without a
            // height is never video here and falls through to the MIME tests.
            format.height > 0 -> TrackHolder(
                buildPagedRequest(streamKey.streamIndex, format),
                streamKey,
                TrackType.TYPE_VIDEO,
                estimatedBytes,
                renderIndex,
                bitrate,
                sequenceNumber
            )

            mime?.startsWith("audio", ignoreCase = false) == true -> TrackHolder(
                buildSearchRequest(streamKey, format),
                streamKey,
                TrackType.TYPE_AUDIO,
                estimatedBytes,
                renderIndex,
                bitrate,
                sequenceNumber
            )

            mime?.startsWith("text", ignoreCase = false) == true -> TrackHolder(
                buildStreamRequest(streamKey, format),
                streamKey,
                TrackType.TYPE_SUBTITLE,
                estimatedBytes,
                renderIndex,
                bitrate,
                sequenceNumber
            )

            else -> null
        }
    }

    override fun computeSize(format: Format): Int {
        return format.height
    }

    override fun filterItems(items: List<TrackHolder>): List<TrackHolder> {
        val sorted = items.sortedWith(
            (compareBy<TrackHolder> { it.type == TrackType.TYPE_VIDEO }.thenBy { it.type == TrackType.TYPE_AUDIO })
                .thenByDescending { it.track.trackHeight }
                .thenBy { it.track.title.orEmpty() }
        )
        // distinctBy keeps the first holder per key in sorted order, so for equal heights the
        // earliest title wins; every subtitle and any untitled audio track share the null key, so
        // only the first of those survives.
        val filtered = sorted
            .distinctBy { holder ->
                when (holder.type) {
                    TrackType.TYPE_VIDEO -> holder.track.trackHeight
                    TrackType.TYPE_AUDIO -> holder.track.title
                    else -> null
                }
            }
        // Logging only; the list returned is the same filtered list.
        filtered.forEach { holder ->
            when (holder.type) {
                TrackType.TYPE_VIDEO -> {
                    Log.d("DownloadService", "Found video: ${holder.track.trackHeight}")
                }

                TrackType.TYPE_AUDIO -> {
                    Log.d("DownloadService", "Found audio: ${holder.track.title}")
                }

                TrackType.TYPE_SUBTITLE -> {
                    Log.d("DownloadService", "Found subtitle: ${holder.track.title}")
                }
            }
        }
        return filtered
    }

}
