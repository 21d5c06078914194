/*
 * Drives track selection for one download session. It waits for the session to prepare, has the
 * planner resolve the duration, and asks the planner to turn every track of every period into an
 * entry. The planner's filterItems orders and trims the entries, and a final pass keeps all audio
 * and subtitle entries but at most four video entries, one per height band. The planner's
 * sequenceNumber is written here and read by createPlaceholder, so each select call overwrites it.
 */
package app.tracks

import app.track.TrackHolder
import app.track.TrackType
import callbacks.PrepareCallback
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import kotlinx.coroutines.suspendCancellableCoroutine

class TrackSelectionContinuation(
    private val selector: ProgramPlanner,
    private val session: DownloadHelper
) {
    suspend fun select(): List<TrackHolder> {
        // periods and mapped track infos are read only after preparation completes.
        awaitPrepared()

        val resultList = mutableListOf<TrackHolder>()

        // Any failure while resolving, such as a network error or a wrong manifest type, leaves
        // the duration at 0, which makes every size estimate 0.
        val durationSeconds = runCatching {
            selector.resolveSource(session).toInt()
        }.getOrDefault(0)
        // Set before the loop because createPlaceholder reads it for every size estimate.
        selector.sequenceNumber = durationSeconds

        val timelineCount = session.periodCount

        repeat(timelineCount) { timeIndex ->
            val trackInfo = session.getMappedTrackInfo(timeIndex)

            for (rendererIndex in 0 until trackInfo.rendererCount) {
                val trackArrays = trackInfo.getTrackGroups(rendererIndex)
                if (trackArrays.length == 0) continue

                val rendererType = trackInfo.getRendererType(rendererIndex)
                // only audio (1), video (2) and text (3) renderers
                if (rendererType != 1 &&
                    rendererType != 2 &&
                    rendererType != 3
                ) continue

                for (groupIndex in 0 until trackArrays.length) {
                    val eventGroup = trackArrays.get(groupIndex)
                    for (trackIndex in 0 until eventGroup.length) {
                        // StreamKey takes period, group and track indices; the group index counts
                        // within this renderer's TrackGroupArray, and the track index is what
                        // createPlaceholder uses to read the format.
                        val placeholder = selector.createPlaceholder(
                            group = eventGroup,
                            streamKey = StreamKey(timeIndex, groupIndex, trackIndex),
                            renderIndex = rendererIndex
                        )
                        if (placeholder != null) {
                            resultList.add(placeholder)
                        }
                    }
                }
            }
        }

        // Every filterItems shown returns video entries last and tallest first, which the band
        // pass below relies on.
        val filteredSorted = selector.filterItems(resultList.toList())
        val finalSelected = mutableListOf<TrackHolder>()
        // at most one video track per height band
        var addedVideo1920 = false
        var addedVideo1280 = false
        var addedVideo920 = false
        var addedVideoFallback = false

        for (holder in filteredSorted) {
            when (holder.type) {
                TrackType.TYPE_VIDEO -> {
                    val height = holder.track.trackHeight
                    // Each video takes the first free band whose threshold its height exceeds,
                    // else the fallback slot. With heights 1080, 720 and 480, 1080 takes the
                    // above-920 band, 720 the fallback, and 480 is dropped; a second 2160 after a
                    // first goes into the above-1280 band.
                    when {
                        height > 1920 && !addedVideo1920 -> {
                            finalSelected.add(holder)
                            addedVideo1920 = true
                        }

                        height > 1280 && !addedVideo1280 -> {
                            finalSelected.add(holder)
                            addedVideo1280 = true
                        }

                        height > 920 && !addedVideo920 -> {
                            finalSelected.add(holder)
                            addedVideo920 = true
                        }

                        !addedVideoFallback -> {
                            finalSelected.add(holder)
                            addedVideoFallback = true
                        }
                    }
                }

                // Audio and subtitle entries are all kept, in the order filterItems gave them.
                TrackType.TYPE_AUDIO, TrackType.TYPE_SUBTITLE -> {
                    finalSelected.add(holder)
                }
            }
        }

        return finalSelected.toList()
    }

    /**
     * The continuation is handed to PrepareCallback, so select goes on only after that callback
     * resumes it.
     */
    private suspend fun awaitPrepared() =
        suspendCancellableCoroutine<Unit> { cont ->
            val callback = PrepareCallback(cont)
            // Throws if a callback is already set, so only one select() per session can be
            // waiting. With no source, the callback is posted on the session's handler instead.
            session.prepare(callback)
        }
}
