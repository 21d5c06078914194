/*
 * Picks which tracks of a prepared DownloadHelper to download for one episode and queues the
 * result. A provider-specific extractor lists the tracks on the IO dispatcher. One video track is
 * chosen by height against the requested quality level, and every audio and subtitle track is
 * kept. DownloadRequestCreator turns the chosen tracks into a request, a release record and a
 * backend quality. The record is saved as queued with the request serialized as JSON, and then
 * statistics are sent; a failure there is only logged.
 */
package app.download

import app.quality.QualityLevel
import analytics2.ErrorEvent
import analytics2.StorageSpaceLogger
import android.content.Context
import android.util.Log
import mappers.findEpisode
import app.model.AvailableReleaseQuality
import app.model.DownloadStatus
import app.model.DownloadedRelease
import app.track.TrackHolder
import app.track.TrackType
import app.tracks.DashTrackExtractor
import app.tracks.HlsTrackExtractor
import app.tracks.HlsVariantExtractor
import app.tracks.TrackSelectionContinuation
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.exoplayer2.offline.DownloadHelper

suspend fun selectDownloadTracks(
    provider: ServiceBundle,
    mediaSource: DownloadHelper,
    providerName: String,
    qualityHint: QualityLevel,
    versions: AvailableReleaseQuality?,
    appContext: Context,
    qualityInfo: DownloadedRelease,
    episodeId: String,
): DownloadedRelease {
    // Determine track selection strategy based on provider
    val trackSelector = when (providerName) {
        "MEGOGO" -> HlsTrackExtractor()
        "TV-ZAVR" -> HlsVariantExtractor()
        "AMEDIA" -> DashTrackExtractor()
        else -> HlsVariantExtractor()
    }

    val allTrack = withContext(Dispatchers.IO) {
        TrackSelectionContinuation(trackSelector, mediaSource).select()
    }

    val finalTrack = mutableListOf<TrackHolder>()

    // Bucket the video tracks by height; the tallest bucket is dropped
    val track = allTrack.filter {
        it.type == TrackType.TYPE_VIDEO
    }.toMutableList()

    // Each bucket takes the first match in list order, not the tallest in its range, and removes
    // it so later, lower buckets cannot pick it. For heights [2160, 1080, 720, 480]: 2160 is
    // dropped, fhd is null because 1080 is not above 1280, hd is 1080, and sdp is 720.
    track.firstOrNull { it.track.trackHeight > 1920 }?.apply {
        track.remove(this)
    }

    val fhd = track.firstOrNull { it.track.trackHeight > 1280 }?.apply {
        track.remove(this)
    }

    val hd = track.firstOrNull { it.track.trackHeight > 920 }?.apply {
        track.remove(this)
    }

    val sdp = track.maxByOrNull {
        it.track.trackHeight
    }

    // This is null whenever versions is null; it only feeds the request builder.
    val quality = when (qualityHint) {
        QualityLevel.SD -> versions?.sd
        QualityLevel.HD -> {
            versions?.hd
        }

        QualityLevel.FHD -> {
            versions?.fhd
        }
    }

    // Select video track based on quality preference
    val videoTrack = when (qualityHint) {
        QualityLevel.SD -> sdp
        QualityLevel.HD -> hd ?: sdp
        // A missing bucket falls back to the next lower one, so the FHD request in the example
        // above yields the 1080 track.
        QualityLevel.FHD -> fhd ?: hd ?: sdp
    }

    // With no video tracks left, the request holds only audio and subtitles.
    videoTrack?.let {
        Log.d("DownloadService", "Selected video quality: ${it.track.trackHeight}")
        finalTrack += it
    }

    // Add all audio and subtitle tracks
    finalTrack += allTrack.filter { it.type == TrackType.TYPE_AUDIO }
    finalTrack += allTrack.filter { it.type == TrackType.TYPE_SUBTITLE }

    // Create download request
    val (downloadRequest, savedMediaState, backendReleaseQuality) = withContext(Dispatchers.IO) {
        DownloadRequestCreator(
            finalTrack.toTypedArray(),
            quality,
            provider,
            appContext,
            mediaSource,
            qualityInfo,
            episodeId,
            qualityHint
        ).build()
    }

    // Serialize the download request, queue the release and send statistics
    return withContext(Dispatchers.IO) {
        // The request is stored as JSON bytes in action so the queued record alone can rebuild it.
        savedMediaState.copy(
            downloadState = DownloadStatus.QUEUE,
            action = provider.third.gson.toJson(downloadRequest).toByteArray()
        ).also {
            // The record is saved before statistics are sent, so a statistics failure never undoes
            // the queueing.
            provider.first.save(it)
            runCatching {
                // Looks up the page by savedMediaState.ekId and the episode within it by epId to
                // build the analytics payload.
                val fetch2 = provider.second.fetchPageSuspend(savedMediaState.ekId)
                val itemById = fetch2.findEpisode(savedMediaState.epId)
                ErrorEvent.INSTANCE.send(
                    "ЕК_Скачать_Загрузка",
                    block = StorageSpaceLogger(
                        fetch2,
                        itemById,
                        backendReleaseQuality
                    )
                )
            }.onFailure {
                SentryLogcatAdapter.e("DefaultDownloadQualityHelper", "send statistics: error", it)
            }
        }
    }
}
