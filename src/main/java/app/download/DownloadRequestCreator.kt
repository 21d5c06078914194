/*
 * Builds a download request and a release record for a set of chosen tracks. The size estimate is
 * the sum of the tracks' sizes, or the backend quality's size when one is given. That estimate
 * plus a fixed reserve is checked against free space in the downloads directory, and a shortfall
 * logs an error event and throws. Otherwise the download helper's selections are set per period
 * and renderer from the tracks' stream keys before the request is taken from the helper. The
 * returned holder pairs that request with a copy of the release carrying the estimated size,
 * bitrate and duration.
 */
package app.download

import android.content.Context
import android.os.StatFs
import analytics2.ProductDetailsLogger
import analytics2.ErrorEvent
import app.model.DownloadedRelease
import app.model.ReleaseQuality
import track.NotEnoughSpaceException
import app.track.TrackHolder
import app.track.TrackType
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import android.text.format.Formatter
import app.util.CoroutineUtils
import extensions.downloadsDir
import app.quality.QualityLevel

class DownloadRequestCreator(private val items: Array<TrackHolder?>, private val backendQuality: ReleaseQuality?, private val repository: ServiceBundle, private val context: Context, private val trackSelector: DownloadHelper, private val release: DownloadedRelease, private val customData: String, private val qualityInfo: QualityLevel) {

    suspend fun build(): DownloadItemHolder {
        var maxTrack = items.filterNotNull()
        var maxBit = maxTrack.maxByOrNull { it.bitrate }
        // With no non-null tracks the bitrate and the summed size both start at 0.
        var selectedTrackBitRate: Long = maxBit?.bitrate ?: 0L
        var estimateSize = 0L
        maxTrack.forEach { estimateSize += it.size }
        // Only the size comes from the backend quality; the bitrate ends up as the highest track
        // bitrate whatever the backend says. With tracks of 2,000,000 and 500,000 and a backend
        // bitrate of 1,000,000, it stays 2,000,000.
        if (backendQuality != null) {
            estimateSize = backendQuality.size
            val maxTrackBitRate = selectedTrackBitRate
            selectedTrackBitRate = backendQuality.bitrate
            if (selectedTrackBitRate != maxTrackBitRate) {
                selectedTrackBitRate = maxTrackBitRate
            }
        }
        // space that has to stay free besides the download
        val reservedSize = 100 * 1024 * 1024
        val statFs = StatFs(context.downloadsDir().path)
        // With 1 GiB free and a 900 MiB estimate, 1024 − 100 − 900 leaves 24 MiB, so the download
        // goes ahead. With a 950 MiB estimate the result is negative and it fails. A result of
        // exactly 0 also fails.
        val availableEmpty = ((statFs.availableBlocksLong * statFs.blockSizeLong)
                - reservedSize - estimateSize)

        if (availableEmpty <= 0) {
            CoroutineUtils.runSuspending {
                // Product details for the release's ekId are fetched so the error event can carry
                // them.
                val ekInfo = repository.second.fetchPageSuspend(release.ekId)
                val estimate = Formatter.formatFileSize(context, estimateSize)
                ErrorEvent.INSTANCE.send("ЕК_Скачать_Нет_Места") {
                    ProductDetailsLogger.logProductDetails(this, ekInfo)
                    // customData is the episode's title that the worker hands over.
                    put(customData, "название_эпизода")
                    put(estimate, "размер_файла")
                }
            }
            throw NotEnoughSpaceException("Not enough empty space", null)
        }

        val parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT
        val periodCount = trackSelector.periodCount
        for (periodIndex in 0 until periodCount) {
            // Earlier selections for the period are cleared so only the tracks given here end up
            // in the request.
            trackSelector.clearTrackSelections(periodIndex)
            val mappedTrackInfo = trackSelector.getMappedTrackInfo(periodIndex)
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                // Tracks are matched on the stream key's period and their renderer index;
                // renderers with no matching track get no selection.
                val rendererTracks = maxTrack.filter { it.streamKey.periodIndex == periodIndex && it.renderIndex == rendererIndex }
                if (rendererTracks.isNotEmpty()) {
                    // track indexes grouped by their track group
                    val selectionOverrides = LinkedHashMap<Int, MutableList<Int>>()
                    // Stream indexes are grouped by track group in first-seen order, e.g. (group
                    // 0, stream 2), (0, 4) and (1, 0) give {0: [2, 4], 1: [0]}.
                    for (track in rendererTracks) {
                        val groupIndex = track.streamKey.groupIndex
                        val trackIndexes = selectionOverrides[groupIndex] ?: ArrayList()
                        trackIndexes.add(track.streamKey.streamIndex)
                        selectionOverrides[groupIndex] = trackIndexes
                    }
                    val trackSelectionOverrides = ArrayList<DefaultTrackSelector.SelectionOverride>()
                    for ((groupIndex, trackIndexes) in selectionOverrides) {
                        trackSelectionOverrides.add(DefaultTrackSelector.SelectionOverride(groupIndex, *trackIndexes.toIntArray()))
                    }
                    // Only the current renderer stays enabled; each group override is applied and
                    // added as a separate selection. Callers see a failure as an
                    // IllegalStateException with the original as its cause.
                    trackSelector.addTrackSelectionForSingleRenderer(periodIndex, rendererIndex, parameters, trackSelectionOverrides)
                }
            }
        }

        // The first video track's duration is used, falling back to the release's own duration
        // when there is no video track.
        var duration = items.firstOrNull { it?.type == TrackType.TYPE_VIDEO }?.duration ?: release.duration

        // The custom data goes into the request as its data bytes.
        val data = customData.toByteArray()
        // The id is the media uri; the key set id is copied, so the request does not share the
        // array.
        val downloadRequest = trackSelector.getDownloadRequest(data)
        // The saved release gets the new duration and a quality built from the given level, the
        // size estimate and the chosen bitrate.
        val downloadRelease = release.copy(duration = duration, releaseQuality = ReleaseQuality(quality = qualityInfo, size = estimateSize, bitrate = selectedTrackBitRate))
        return DownloadItemHolder(downloadRequest, downloadRelease, backendQuality)
    }

}
