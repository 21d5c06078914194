/*
 * Builds the list of downloads for an HLS stream. getSegments gathers playlist URIs: for a master
 * playlist that means every variant, audio and subtitle rendition, and for a media playlist it is
 * its own base URI. It then loads and parses each URI as a media playlist and collects Segment
 * entries for the playlist, its changing init segments, its first-seen keys and its media
 * segments. The companion helpers resolve relative URIs against a base and append into lists owned
 * by the caller. A key-URI set is shared across all playlists of one call.
 */
package hls.download

import android.net.Uri
import app.dispatch4.DownloadCounter
import app.transform.MediaItem
import b4.BasePlaylist
import b4.Key
import b4.MasterPlaylist
import b4.MediaPlaylist
import b4.PlaylistParser
import b4.SegmentPart
import java.util.Collections
import media.download.Playlist
import media.download.Segment
import media.download.SegmentDownloader
import r4.DataSourceInputStream
import r4.DataSpec
import r4.Parser
import r4.StatsDataSource
import s4.CacheDataSourceFactory
import s4.DataSource
import u4.CrcTable
import u4.Logger2
import Z1.TaskExecutor

/**
 * A downloader for HLS streams.
 *
 * Every media playlist is loaded and parsed in [getSegments]; of the collected segments only
 * those from [startIndex] on are returned, taking every [endIndex]-th one.
 */

class HlsDownloader(
    mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSourceFactory?,
    private val startIndex: Int,
    private val endIndex: Int
) : SegmentDownloader(
    mediaItem,
    PlaylistParser(),
    cacheDataSourceFactory,
    TaskExecutor(0)
) {

    /**
     * The incoming playlist must be a BasePlaylist, or the cast throws ClassCastException. Each
     * listed URI, however, must parse to a MediaPlaylist.
     */
    override fun getSegments(dataSource: DataSource?, playlist: Playlist): ArrayList<Segment> {
        val mediaPlaylist = playlist as BasePlaylist
        val playlistUris = ArrayList<Uri>()
        if (mediaPlaylist is MasterPlaylist) {
            val masterPlaylist = mediaPlaylist
            for (i in masterPlaylist.variants.indices) {
                playlistUris.add(Logger2.resolveToUri(mediaPlaylist.baseUri, masterPlaylist.variants[i].url.toString()))
            }
            addVariantUris(mediaPlaylist.baseUri, masterPlaylist.audios, playlistUris)
            addVariantUris(mediaPlaylist.baseUri, masterPlaylist.subtitles, playlistUris)
        } else {
            // A media playlist is refetched from its own base URI, so that the loop below treats
            // both cases the same way.
            playlistUris.add(Uri.parse(mediaPlaylist.baseUri))
        }
        val segments = ArrayList<Segment>()
        // This set spans every playlist in this call, so a key shared by several renditions is
        // emitted once.
        val encryptionKeyUris = HashSet<Uri>()
        for (uri in playlistUris) {
            // A new parser is created for every URI, so no parser state carries over between
            // playlists.
            val parser: Parser<*> = PlaylistParser ()
            // Load and parse the media playlist behind this URI
            val dataSpec = DataSpec(uri, 0L, 1, null, Collections.emptyMap(), 0L, -1L, null, 1)
            val statsDataSource = StatsDataSource(dataSource)
            // Advances the shared counter once per playlist load; the returned value is discarded.
            DownloadCounter.nextId.getAndIncrement()
            statsDataSource.bytesRead = 0L
            val inputStream = DataSourceInputStream(statsDataSource, dataSpec)
            // The finally block closes the stream even when open or parse throws; the exception
            // itself still propagates out of getSegments.
            val result = try {
                inputStream.open()
                // Throws NullPointerException if the data source reports no URI after opening.
                val dataSourceUri = statsDataSource.dataSource.uri!!
                parser.parse(dataSourceUri, inputStream)
            } finally {
                CrcTable.closeQuietly(inputStream)
            }
            // A null result or a nested master playlist fails here rather than being skipped.
            val loadedPlaylist = result!! as MediaPlaylist
            // The playlist file itself is listed first, stamped with its start time and fetched
            // without a byte range.
            segments.add(Segment(loadedPlaylist.startTimeUs, DataSpec(uri)))
            var previousInitSegment: SegmentPart? = null
            val segmentList = loadedPlaylist.segments
            for (j in segmentList.indices) {
                val segmentPart = segmentList[j]
                val initSegment = segmentPart.initSegment
                // An init segment is emitted only when it differs from the previous one. For
                // example, init segments A, A, B produce two init entries, each placed before the
                // first media segment that uses it.
                if (initSegment != null && initSegment != previousInitSegment) {
                    addSegmentUris(segments, loadedPlaylist, initSegment, encryptionKeyUris)
                    previousInitSegment = initSegment
                }
                addSegmentUris(segments, loadedPlaylist, segmentPart, encryptionKeyUris)
            }
        }

        val filteredSegments = java.util.ArrayList<Segment>()
        // For example, startIndex 1, endIndex 2 and 6 segments keep indices 1, 3 and 5. A
        // startIndex at or past the size yields an empty list, and an endIndex of zero or less
        // makes step throw IllegalArgumentException.
        for (i in startIndex until segments.size step endIndex) {
            filteredSegments.add(segments[i])
        }
        return filteredSegments
    }

    companion object {
        /**
         * Resolves each rendition's URI against the master's base URI and appends it in list
         * order.
         */
        private fun addVariantUris(baseUri: String?, variantList: List<Key>, out: ArrayList<Uri>) {
            for (i in variantList.indices) {
                val variant = variantList[i]
                val uri: Uri = Logger2.resolveToUri(baseUri, variant.uri.toString())
                out.add(uri)
            }
        }

        private fun addSegmentUris(
            segments: ArrayList<Segment>,
            mediaPlaylist: MediaPlaylist,
            segmentPart: SegmentPart,
            encryptionKeyUris: HashSet<Uri>
        ) {
            // Absolute start time; for example, a playlist start of 10,000,000 µs plus a relative
            // 4,000,000 µs gives 14,000,000 µs.
            val startUs = mediaPlaylist.startTimeUs + segmentPart.relativeStartTimeUs
            val baseUri = mediaPlaylist.baseUri
            val encryptionKeyUri = segmentPart.encryptionKeyUri
            if (encryptionKeyUri != null) {
                val keyUri: Uri = Logger2.resolveToUri(baseUri, encryptionKeyUri)
                // HashSet.add returns false for a URI already seen, so each key lands once, just
                // before the first segment that needs it.
                if (encryptionKeyUris.add(keyUri)) {
                    segments.add(Segment(startUs, DataSpec(keyUri)))
                }
            }
            // The media segment keeps its byte range, so byte-range playlists fetch only their
            // slice of a shared file.
            val segmentUri: Uri = Logger2.resolveToUri(baseUri, segmentPart.url)
            segments.add(
                Segment(
                    startUs,
                    DataSpec(
                        segmentUri,
                        segmentPart.rangeOffset,
                        segmentPart.rangeLength
                    )
                )
            )
        }
    }
}
