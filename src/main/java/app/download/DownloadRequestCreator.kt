package app.download

import android.content.Context
import android.os.StatFs
import analytics2.ComposeContent
import analytics2.ErrorEvent
import app.model.DownloadedRelease
import app.model.ReleaseQuality
import track.NotEnoughSpaceException
import app.track.TrackHolder
import track.TrackType
import com.google.android.exoplayer2.offline.DownloadRequest
import android.text.format.Formatter
import concurrency.CoroutineUtils
import storage.FileUtils
import stats.Stat
import app.quality.QualityLevel
import U3.e_2
import V3.k0_2
import p4.h_2
import p4.i_2
import p4.j
import app.transform.n_2
import Y5.U_2

class DownloadRequestCreator(private val items: Array<TrackHolder?>, private val backendQuality: ReleaseQuality?, private val repository: ServiceBundle, private val context: Context, private val trackSelector: e_2, private val release: DownloadedRelease, private val customData: String, private val qualityInfo: QualityLevel) {

    suspend fun build(): DownloadItemHolder {
        // Null slots in items are skipped; with none left, bitrate and summed size are both zero.
        var maxTrack = items.filterNotNull()
        var maxBit = maxTrack.maxByOrNull { it.bitrate }
        var selectedTrackBitRate: Long = maxBit?.bitrate ?: 0L
        var estimateSize = 0L
        maxTrack.forEach { estimateSize += it.size }
        // A backend quality replaces the summed track sizes as the size estimate.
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
        val statFs = StatFs(FileUtils.downloadDir(context).path)
        // The reserved 100 MiB is 104,857,600 bytes, so 2 GiB free with a 1.5 GiB estimate leaves
        // 412 MiB.
        val availableEmpty = ((statFs.availableBlocksLong * statFs.blockSizeLong)
                - reservedSize - estimateSize)

        // Zero counts as too little space, so the download needs the reserve plus one byte beyond
        // the estimate.
        if (availableEmpty <= 0) {
            // The error event is sent before the throw, so the throw follows it.
            CoroutineUtils.runSuspend {
                val ekInfo = repository.second.fetchPageSuspend(release.ekId)
                val estimate = Formatter.formatFileSize(context, estimateSize)
                Stat.send(ErrorEvent, "ЕК_Скачать_Нет_Места", composeContent = ComposeContent(ekInfo, customData, estimate, null))
            }
            throw NotEnoughSpaceException("Not enough empty space", null)
        }

        val parameters = e_2.o
        val mediaSource = trackSelector.b
        val periodCount = if (mediaSource == null) {
            0
        } else {
            trackSelector.c()
            trackSelector.k.size
        }
        for (periodIndex in 0 until periodCount) {
            trackSelector.c()
            for (rendererIndex in trackSelector.d.indices) {
                // Earlier selections for this period are cleared so only the tracks picked below
                // remain.
                trackSelector.m[periodIndex][rendererIndex].clear()
            }
            trackSelector.c()
            val mappedTrackInfo = trackSelector.l[periodIndex]
            for (rendererIndex in 0 until mappedTrackInfo.a) {
                // A renderer with no matching tracks is left with nothing selected.
                val rendererTracks = maxTrack.filter { it.trackKey.periodIndex == periodIndex && it.rendererIndex == rendererIndex }
                if (rendererTracks.isNotEmpty()) {
                    // track indexes grouped by their track group
                    val selectionOverrides = LinkedHashMap<Int, MutableList<Int>>()
                    for (track in rendererTracks) {
                        val groupIndex = track.trackKey.groupIndex
                        // The insertion-ordered map keeps groups in first-seen order, so overrides
                        // follow the track order.
                        val trackIndexes = selectionOverrides[groupIndex] ?: ArrayList()
                        trackIndexes.add(track.trackKey.trackIndex)
                        selectionOverrides[groupIndex] = trackIndexes
                    }
                    val trackSelectionOverrides = ArrayList<j>()
                    for ((groupIndex, trackIndexes) in selectionOverrides) {
                        // Tracks (group 2, track 0), (group 2, track 3) and (group 5, track 1)
                        // give two overrides: group 2 with [0, 3] and group 5 with [1].
                        trackSelectionOverrides.add(j(groupIndex, 0, *trackIndexes.toIntArray()))
                    }
                    try {
                        trackSelector.c()
                        val builder = h_2(parameters)
                        // only the current renderer stays enabled
                        for (index in 0 until trackSelector.l[periodIndex].a) {
                            val disabled = index != rendererIndex
                            val disabledRenderers = builder.P
                            // The renderer entry is only touched when its state has to change.
                            if (disabledRenderers.get(index) != disabled) {
                                if (disabled) {
                                    disabledRenderers.put(index, true)
                                } else {
                                    disabledRenderers.delete(index)
                                }
                            }
                        }
                        if (trackSelectionOverrides.isEmpty()) {
                            trackSelector.b(periodIndex, i_2(builder))
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            val trackGroups = (trackSelector.l[periodIndex].c as Array<k0_2>)[rendererIndex]
                            // Each group override is applied and added as a separate selection.
                            for (overrideIndex in trackSelectionOverrides.indices) {
                                builder.g(rendererIndex, trackGroups, trackSelectionOverrides[overrideIndex])
                                trackSelector.b(periodIndex, i_2(builder))
                            }
                        }
                    } catch (e: n_2) {
                        // Callers see the failure as an IllegalStateException with the original as
                        // its cause.
                        throw IllegalStateException(e)
                    }
                }
            }
        }

        // Duration comes from the first video track, falling back to the release duration.
        var duration = items.firstOrNull { it?.type == TrackType.TYPE_VIDEO }?.duration ?: release.duration

        val data = customData.toByteArray()
        val playbackProperties = trackSelector.a
        val id = playbackProperties.a.toString()
        // The key set id is copied, so the request does not share the array.
        val keySetId = playbackProperties.c?.h?.copyOf()
        val uri = playbackProperties.a
        val mimeType = playbackProperties.b
        val customCacheKey = playbackProperties.f
        val downloadRequest = if (mediaSource == null) {
            @Suppress("UNCHECKED_CAST")
            DownloadRequest(id, uri, mimeType, U_2.e as List<Nothing>, keySetId, customCacheKey, data, null)
        } else {
            trackSelector.c()
            val streamKeys = trackSelector.m.indices.flatMap { periodIndex ->
                trackSelector.j.i[periodIndex].r(trackSelector.m[periodIndex].flatMap { it })
            }
            DownloadRequest(id, uri, mimeType, streamKeys, keySetId, customCacheKey, data, null)
        }
        // The stored size is the same estimate used in the space check.
        val downloadRelease = release.copy(duration = duration, releaseQuality = ReleaseQuality(quality = qualityInfo, size = estimateSize, bitrate = selectedTrackBitRate))
        return DownloadItemHolder(downloadRequest, downloadRelease, backendQuality)
    }

}
