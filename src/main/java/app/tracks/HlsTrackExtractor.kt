/*
 * Builds track entries for an HLS download. resolveSource downloads and parses the first variant's
 * media playlist to get the duration in whole seconds, which the caller stores in sequenceNumber
 * before createPlaceholder estimates sizes from it. Classification goes through computeSize, so a
 * video format without a height can still be recognised from an exact bitrate. filterItems only
 * sorts and keeps duplicates.
 */
package app.tracks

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

class HlsTrackExtractor : ProgramPlanner() {
    override suspend fun resolveSource(source: DownloadHelper) =
        withContext(Dispatchers.IO) {
            val manifest = source.manifest as HlsManifest
            // Only the first variant is fetched; an empty variant list throws, the request runs
            // synchronously on the IO dispatcher with a new client on each call, and a null body
            // fails the !! check.
            val variant = manifest.multivariantPlaylist.variants[0].url
            val playlistContent =
                OkHttpClient().newCall(
                    Request.Builder()
                        .url(variant.toString())
                        .build()
                ).execute().body!!.string()

            val parser = HlsPlaylistParser()
            val inputStream = ByteArrayInputStream(playlistContent.toByteArray())
            val playlist = parser.parse(variant, inputStream)

            // A response parsed as a multivariant playlist carries no duration here and yields 0;
            // the microsecond total is truncated to whole seconds.
            val durationUs =
                when (playlist) {
                    is HlsMediaPlaylist -> playlist.durationUs
                    else -> 0L
                }

            (durationUs / 1_000_000L).toInt()
        }

    override fun createPlaceholder(
        group: TrackGroup,
        streamKey: StreamKey,
        renderIndex: Int
    ): TrackHolder? {
        val format = group.getFormat(streamKey.streamIndex)
        val orgDur = this@HlsTrackExtractor.sequenceNumber
        val orgBitrate = format.bitrate.toDouble()
        // Rounded up to the next whole byte: 3 s at 100,001 bps is 37,500.375, stored as 37,501.
        val fileSize = Math.ceil(((orgDur.toDouble() * orgBitrate) / 8.0)).toLong()
        val mimeType = format.sampleMimeType

        return when {
            // Uses computeSize rather than format.height, so a format with no height but a bitrate
            // of exactly 2,000,000 still counts as video; the guessed height decides only this
            // branch and is not passed on here.
            computeSize(format) > 0 -> TrackHolder(
                buildPagedRequest(streamKey.streamIndex, format),
                streamKey,
                TrackType.TYPE_VIDEO,
                fileSize,
                renderIndex,
                format.bitrate.toLong(),
                orgDur
            )

            mimeType?.startsWith("audio", ignoreCase = false) == true -> TrackHolder(
                buildSearchRequest(streamKey, format),
                streamKey,
                TrackType.TYPE_AUDIO,
                fileSize,
                renderIndex,
                format.bitrate.toLong(),
                orgDur
            )

            mimeType?.startsWith("text", ignoreCase = false) == true -> TrackHolder(
                buildStreamRequest(streamKey, format),
                streamKey,
                TrackType.TYPE_SUBTITLE,
                fileSize,
                renderIndex,
                format.bitrate.toLong(),
                orgDur
            )

            else -> null
        }
    }

    override fun computeSize(format: Format): Int {
        if (format.height > 0) return format.height

        // height guessed from the bitrate when the format has none
        val calculatedHeight = when (format.bitrate) {
            // Only exact bitrates match; 1,400,000 or an unknown bitrate returns -1, so
            // createPlaceholder does not treat such a format as video.
            900_000 -> 480
            1_350_000 -> 640
            1_500_000 -> 854
            2_000_000 -> 1280
            5_000_000 -> 1920
            else -> -1
        }
        return calculatedHeight
    }

    override fun filterItems(items: List<TrackHolder>): List<TrackHolder> {
        // Same order as the other extractors (subtitles, then audio, then video, tallest first),
        // but every entry is kept, including several with the same height or title.
        return items.sortedWith(
            (
                    compareBy<TrackHolder> { it.type == TrackType.TYPE_VIDEO }
                        .thenBy { it.type == TrackType.TYPE_AUDIO }
                    )
                .thenByDescending { it.track.trackHeight }
                .thenBy { it.track.title.orEmpty() }
        )
    }
}
