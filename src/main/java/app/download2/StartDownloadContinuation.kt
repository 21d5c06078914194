/*
 * Runs one episode download from start to end as a suspend call, using the worker's shared
 * download queue, repositories and notifier. It registers the id in the queue under the queue lock
 * and then checks capacity. When the queue is full, a request that is not forced is parked as
 * QUEUE, while a forced one sends the other active downloads back to QUEUE. A successful run
 * downloads the tracks, sends the file info, marks the episode DOWNLOADED, reports stats, may
 * notify and calls startNext(-1). A failure puts the episode back to QUEUE with an empty file
 * path, and the finally block cancels the progress notification on every path.
 */
package app.download2

import android.util.Log
import app.content.NotCachedException
import app.model.DownloadStatus
import app.stats.DownloadStats
import app.utils.findEpisode
import io.sentry.android.core.I_2
import io.sentry.android.core.t_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.core.service.player.download.common.downloadqualityhelper.data.DownloadException
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker

/**
 * Holds the episode id, the content id, the force flag and the worker it drives; invoke is the
 * only entry point.
 */
internal class StartDownloadContinuation(
    private val epId: Int,
    private val forceStart: Boolean,
    private val worker: DownloadEpisodeWorker,
    private val contentId: Int,
) {

    suspend operator fun invoke() {
        try {
            try {
                Log.d("DownloadEpisodeWorker", "startDownload epId: $epId, forceStart: $forceStart")
                val queue = worker.downloadQueue
                // The timer check and the add to pendingIds run under queue.lock, so two callers
                // cannot both see a null timer and each start one.
                synchronized(queue.lock) {
                    // The queue timer is started lazily and ticks every second
                    if (queue.timer == null) {
                        val timer = Timer()
                        timer.schedule(I_2(queue, 1), 0L, 1000L)
                        queue.timer = timer
                    }
                    queue.pendingIds.add(epId)
                }
                worker.initEpisode(contentId, epId)

                Log.d("DownloadEpisodeWorker", "can start download: " + worker.downloadQueue.canStart(1))
                if (!worker.downloadQueue.canStart(1)) {
                    // A request that is not forced returns before loadRelease, so nothing is
                    // fetched for a queued episode.
                    if (!forceStart) {
                        worker.updateStatus(epId, DownloadStatus.QUEUE, null)
                        worker.downloadQueue.removeFromProgress(epId)
                        worker.downloadQueue.removeFromActive(epId)
                        return
                    }
                    // Forced start: move the other active downloads back to the queue
                    val others = worker.downloadQueue.getActiveIds().filter { it != epId }
                    for (id in others) {
                        worker.updateStatus(id, DownloadStatus.QUEUE, null)
                        worker.downloadQueue.removeFromProgress(id)
                        worker.stopProgressUpdates(id)
                        worker.downloadQueue.removeFromActive(id)
                    }
                }

                val loadedRelease = worker.loadRelease(epId)
                // updateStatus returns the release that the later steps use, and the result is
                // reassigned again at DOWNLOADED.
                var release = worker.updateStatus(epId, DownloadStatus.LOADING, loadedRelease)

                val speedMeter = worker.speedMeter
                // The speed meter is reset before prepareDownload, so samples from an earlier
                // download do not carry into this one.
                speedMeter.lastTime = -1L
                speedMeter.samples.clear()
                worker.prepareDownload()

                // startTime is taken before the track download, so the logged duration covers the
                // tracks, the file info and all the steps after them.
                val startTime = System.currentTimeMillis()
                // The tracks are downloaded on Default and the file info is sent on IO only after
                // the tracks have finished.
                withContext(Dispatchers.Default) { worker.downloadTracks(release) }
                val fileInfoSender = worker.fileInfoSender
                withContext(Dispatchers.IO) { fileInfoSender.sendFileInfo(release) }
                worker.stopProgressUpdates(epId)
                worker.finalizeDownload(epId)
                release = worker.updateStatus(epId, DownloadStatus.DOWNLOADED, release)

                // The page may be missing from the cache: load it and read it again
                val downloadPage = try {
                    worker.downloadPageRepository.getPage(contentId)
                } catch (e: NotCachedException) {
                    worker.downloadPageRepository.loadPage(contentId)
                    worker.downloadPageRepository.getPage(contentId)
                }
                val selectedEpisode = findEpisode(downloadPage, epId)
                val meta = release.meta
                DownloadStats.sendEvent(
                    "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430_\u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0430_\u0423\u0441\u043f\u0435\u0448\u043d\u043e",
                    block = { DownloadStats.successParams(downloadPage, selectedEpisode, meta) }
                )

                val settings = worker.notificationSettingsRepository.getSettings()
                val aboutDownload = settings.items.firstOrNull { it.key == "aboutDownload" }
                val settingsRepository = worker.notificationSettingsRepository
                val pushEnabled = withContext(Dispatchers.IO) { settingsRepository.isPushEnabled() }
                // No notification is shown only when push is enabled and an aboutDownload item
                // exists and is disabled; with push off it is always shown.
                if (!pushEnabled || aboutDownload == null || aboutDownload.enabled) {
                    worker.notifier.showDownloaded(worker.applicationContext, release)
                }

                val streamRepository = worker.streamRepository
                val streams = withContext(Dispatchers.IO) { streamRepository.getStreamsCount() }
                // The duration is formatted as m:ss in UTC, so no zone offset shifts it; for
                // example, 75000 ms gives 1:15.
                val time = System.currentTimeMillis() - startTime
                Log.d(
                    "DownloadEpisodeWorker",
                    "streams: $streams, download time: " +
                        SimpleDateFormat("m:ss", Locale.getDefault())
                            .apply { timeZone = TimeZone.getTimeZone("UTC") }
                            .format(Date(time)) +
                        ", mills: $time"
                )
                worker.downloadQueue.removeFromProgress(epId)
                worker.startNext(-1)
            } catch (e: Throwable) {
                // Progress cleanup runs before the cancellation check, so a cancelled download
                // also stops its updates.
                worker.stopProgressUpdates(epId)
                worker.downloadQueue.removeFromProgress(epId)
                if (e is CancellationException) {
                    // Cancellation returns without a requeue or an error event, and the finally
                    // block still cancels the notification.
                    return
                }
                t_2.d("DownloadEpisodeWorker", "startDownload download error", e)
                // Failures in this block are only logged, so they never replace the original error
                // or stop the startNext logic below.
                try {
                    worker.releaseRepository.getRelease(epId)
                    val queued = worker.updateStatus(epId, DownloadStatus.QUEUE, null)
                    val title = queued.title
                    val queuedMeta = queued.meta
                    DownloadStats.sendEvent(
                        "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430_\u041e\u0448\u0438\u0431\u043a\u0430",
                        block = { DownloadStats.errorParams(title, queuedMeta) }
                    )
                    // The saved copy has an empty filePath and the current time as updatedAt.
                    worker.releaseRepository.save(queued.copy(filePath = "", updatedAt = Date()))
                } catch (e2: Throwable) {
                    t_2.d("DownloadEpisodeWorker", "startDownload: wrong handle error", e2)
                }
                // After an InterruptedException, or when the cause is a DownloadException, no next
                // download is started; otherwise startNext receives epId.
                if (e !is InterruptedException && e !is CancellationException) {
                    if (e.cause is DownloadException) {
                        val downloadException = e.cause as DownloadException
                    } else {
                        worker.startNext(epId)
                    }
                }
            }
        } finally {
            worker.notifier.cancelProgress(worker.applicationContext)
        }
    }
}
