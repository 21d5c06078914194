/*
 * Runs episode downloads and removals as a WorkManager coroutine worker, driven by commands that
 * arrive either in the "DATA" input or later through the shared downloadEvents flow. Each command
 * (start, pause, resume, delete, continue) rewrites the stored DownloadStatus of the affected
 * releases and then calls startTaskIfNeeded. That call picks the next queued release or pending
 * removal and launches a detached job registered in timerHolder. When a job finishes normally, it
 * calls startTaskIfNeeded again, so one finished task leads to the next. Timer ticks run
 * updateProgress, which reads the shared downloaders and downloadProgress maps to publish
 * percentages, remaining time and the notification. doWork stays alive, polling, until timerHolder
 * reports no work.
 */
package tv.obteza.core.service.player.download.downloadersservice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloader
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.google.gson.JsonParser
import download.DownloadConfig
import download.DownloadKeysHelper
import download.DownloaderHolder
import com.google.android.exoplayer2.source.dash.offline.DashDownloader
import com.google.android.exoplayer2.source.hls.offline.HlsDownloader
import drm.toDrmConfiguration
import app.error.ClientException
import extensions.downloadsDir
import app.mapping2.EntityMapper
import app.auth.StreamRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mappers.findEpisode
import mappers.findSeason
import app.model.DownloadStatus
import app.model.DownloadedRelease
import app.model.DownloadedEkInfo
import app.model.ReleaseQuality
import app.model.StreamType
import app.content.SaveDownloadLambda
import okhttp3.OkHttpClient
import download.DrmSessionFactory
import download.DrmKeyFetchCoroutine
import download.DownloadCacheManager
import app.download.Settings2
import app.content.AppConfigRepository
import app.content.ContentFacade
import app.content.ContentRepository
import app.content.PackageRepository
import app.content.SessionDataSource
import app.quality.QualityLevel
import tv.obteza.core.R
import java.io.File
import java.net.URLDecoder
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.round

/**
 * The two flows are written, never read, here: each state change goes to downloadStateChangedFlow,
 * and each progress tick sends the full list of loading releases to downloadProgressChangedFlow.
 * upstreamDataSourceFactory supplies the network side of the download cache.
 */
class DownloadEpisodeWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters,
    private val releaseRepository: ContentFacade,
    private val contentRepository: ContentRepository,
    private val packageRepository: PackageRepository,
    private val settingsRepository: AppConfigRepository,
    private val profileRepository: SessionDataSource,
    private val releaseInteractor: StreamRepository,
    private val downloadQualityHelper: Settings2,
    private val exoPlayerDataHelper: DownloadCacheManager,
    private val drmLicenceHelper: DrmSessionFactory,
    private val downloadKeysHelper: DownloadKeysHelper,
    private val downloadDataHelper: DownloadConfig,
    private val okHttpClient: OkHttpClient,
    private val downloadStateChangedFlow: MutableSharedFlow<DownloadedRelease>,
    private val downloadProgressChangedFlow: MutableSharedFlow<List<DownloadedRelease>>,
    private val upstreamDataSourceFactory: DataSource.Factory
) : CoroutineWorker(applicationContext, workerParameters) {

    /**
     * The collection of downloadEvents started in doWork. It is cancelled on both the success and
     * the failure exit, so commands stop being handled once the worker ends.
     */
    private var collectJob: Job? = null

    /**
     * The last percentage used by updateProgress to compute a delta. 0 is treated as unset and is
     * replaced by the release's stored percentage. One field serves every loading release in a
     * tick.
     */
    private var progress: Float = 0F

    /**
     * Active downloaders keyed "e<epId>p<index>", for example "e12p0". startDownload only ever
     * uses index 0. Lookups go by the "e<epId>p" prefix, and the trailing "p" keeps epId 1 from
     * matching "e12p0".
     */
    private val downloaders: ConcurrentHashMap<String, DownloaderHolder> = ConcurrentHashMap()

    /**
     * The last (bytes, percent) pair each downloader's progress listener reported. updateProgress
     * averages the percent values per release.
     */
    private val downloadProgress: ConcurrentHashMap<Downloader, Pair<Long, Float>> = ConcurrentHashMap()

    /**
     * Holds the running jobs by epId, the tick callback and the timer. Its count keeps doWork's
     * wait loop going, and its cancel*Job calls stop a release's work.
     */
    private val timerHolder = DownloadTasks()

    private val lock = Any()

    private val notificationHelper = DownloadNotificationHelper()

    /**
     * A window of recent speed samples plus lastTime. lastTime -1 means no sample has been taken
     * yet.
     */
    private val speedTracker = DownloadSpeedTracker()

    /**
     * Sets up the channel, event collection and ticks, handles the single input command, then
     * blocks until every registered job has ended. Any throwable that escapes setup or waiting
     * gives Result.failure after the same cleanup as the success path.
     */
    override suspend fun doWork(): Result {
        Log.d("DownloadEpisodeWorker", "doWork")
        return try {
            val context = applicationContext
            // Notification channels exist only from API 26. The channel must be created before any
            // notification can be posted to "download_channel". Low importance keeps progress
            // updates silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "download_channel",
                    context.getString(R.string.download_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                    ?.createNotificationChannel(channel)
            }

            // Later commands posted to the companion flow are dispatched to the same handlers as
            // the input command. Collection runs in the worker's own coroutine context, so it also
            // stops if the worker is cancelled.
            collectJob = downloadEvents
                .onEach { event ->
                    when (event) {
                        is DownloadEvent.PauseDownloads -> pauseDownloads(event.epIds)
                        is DownloadEvent.StartDownloads -> startDownloads(event.ekId, event.epIds, event.forceStart)
                        is DownloadEvent.ResumeDownloads -> resumeDownloads(event.epIds)
                        is DownloadEvent.DeleteDownloads -> deleteDownloads(event.epIds)
                        else -> continueDownloads()
                    }
                }
                .launchIn(CoroutineScope(coroutineContext))
            // Each tick launches updateProgress in its own scope on Dispatchers.Default and
            // returns at once. A slow update therefore does not hold back the timer.
            timerHolder.onTick = {
                CoroutineScope(Dispatchers.Default).launch { updateProgress() }
            }

            try {
                // DATA is parsed twice: once to read "name", then again by Gson into the matching
                // event class. A missing or malformed DATA value, or a missing "name", throws
                // here. The catch below only logs it, and the worker still waits and returns
                // success. An unknown type falls through to continueDownloads().
                val dataObj = JsonParser.parseString(inputData.getString("DATA")).asJsonObject
                Log.d("DownloadEpisodeWorker", "json: $dataObj")
                when (dataObj.get("name").asString) {
                    "PauseDownloads" -> {
                        Gson().fromJson(
                            inputData.getString("DATA"),
                            DownloadEvent.PauseDownloads::class.java
                        )
                            .let {
                                pauseDownloads(it.epIds)
                            }
                    }

                    "StartDownloads" -> {
                        Gson().fromJson(
                            inputData.getString("DATA"),
                            DownloadEvent.StartDownloads::class.java
                        ).let {
                            startDownloads(
                                it.ekId,
                                it.epIds,
                                it.forceStart
                            )
                        }
                    }

                    "ResumeDownloads" -> {
                        Gson().fromJson(
                            inputData.getString("DATA"),
                            DownloadEvent.ResumeDownloads::class.java
                        ).let {
                            resumeDownloads(it.epIds)
                        }
                    }

                    "ContinueDownloads" -> {
                        continueDownloads()
                    }

                    "DeleteDownloads" -> {
                        Gson().fromJson(
                            inputData.getString("DATA"),
                            DownloadEvent.DeleteDownloads::class.java
                        ).let {
                            deleteDownloads(it.epIds)
                        }
                    }

                    else -> continueDownloads()
                }
            } catch (e: Throwable) {
                Log.e("DownloadEpisodeWorker", "doWork: error", e)
            }

            // The first fixed wait gives commands arriving through the flow time to register jobs
            // before the count is checked. After that, the loop re-checks every 5000 ms. A job
            // started in between keeps the worker running.
            delay(5000)
            while (timerHolder.count() > 0) {
                delay(5000)
            }
            // Event collection stops first so no new job is started, then the timer is cancelled
            // and cleared so no further progress tick fires.
            collectJob?.cancel()
            timerHolder.timer?.cancel()
            timerHolder.timer = null
            Log.d("DownloadEpisodeWorker", "work done")
            Result.success()
        } catch (e: Throwable) {
            // The same teardown as the success path, so a failed run leaves no collector or timer
            // behind.
            collectJob?.cancel()
            timerHolder.timer?.cancel()
            timerHolder.timer = null
            val result = Result.failure()
            Log.e("DownloadEpisodeWorker", "work error", e)
            result
        }
    }

    /**
     * Builds the library downloader for a prepared release. Writes go through downloadDataHelper's
     * sink into the cache chosen for this URI, and reads that miss the cache go to
     * upstreamDataSourceFactory.
     */
    private fun createDownloader(downloadedRelease: DownloadedRelease, groupIndex: Int, trackIndex: Int): Downloader {
        val uri = Uri.parse(downloadedRelease.url)
        val contentType = Util.inferContentType(uri)
        val cache = exoPlayerDataHelper.getCache(uri)
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
            .setCacheReadDataSourceFactory(downloadDataHelper::createCacheReadDataSource)
            .setCacheWriteDataSinkFactory { downloadDataHelper.createCacheDataSink(cache) }
        val mediaItemBuilder = MediaItem.Builder().setUri(uri)
        // The action bytes hold a UTF-8 JSON DownloadRequest stored by the preparation step. Its
        // stream keys restrict the download to the tracks chosen then. A null request means no
        // keys, so the whole stream is taken.
        val downloadRequest = downloadKeysHelper.gson.fromJson(
            Util.fromUtf8Bytes(downloadedRelease.action),
            DownloadRequest::class.java
        )
        mediaItemBuilder.setStreamKeys(downloadRequest?.streamKeys ?: emptyList())
        val drm = downloadedRelease.drmExtra
        if (drm != null) {
            // Util.getDrmUuid returns null for a type it does not recognise, and a null type is
            // passed as an empty string. In both cases the item is built without a DRM
            // configuration.
            val uuid = Util.getDrmUuid(drm.type ?: "")
            if (uuid != null) {
                mediaItemBuilder.setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(uuid)
                        .setLicenseUri(drm.licenseServer)
                        .build()
                )
            }
        }
        val mediaItem = mediaItemBuilder.build()
        // The type is inferred from the URI. The library's downloaders take the whole stream, so
        // groupIndex and trackIndex are not used. Any other type throws.
        return when (contentType) {
            C.CONTENT_TYPE_DASH -> DashDownloader(mediaItem, cacheDataSourceFactory)
            C.CONTENT_TYPE_SS -> SsDownloader(mediaItem, cacheDataSourceFactory)
            C.CONTENT_TYPE_HLS -> HlsDownloader(mediaItem, cacheDataSourceFactory)
            C.CONTENT_TYPE_OTHER -> ProgressiveDownloader(mediaItem, cacheDataSourceFactory)
            else -> throw IllegalStateException("Unsupported type: $contentType")
        }
    }

    /**
     * Marks the release PREPARING, fetches a fresh stream for it, and builds a DownloadHelper with
     * a DRM session manager when the stream carries DRM data. It returns whatever
     * downloadQualityHelper.prepare yields; startDownload casts that result to DownloadedRelease.
     */
    private suspend fun prepareDownload(epId: Int): Any? {
        val downloadedRelease = updateDownloadState(epId, DownloadStatus.PREPARING, null)
        val stream = releaseInteractor.getStream(downloadedRelease.ekId, downloadedRelease.epId, true)
        // Reading contentUrl is moved to the IO dispatcher, so any blocking work behind that
        // property stays off the calling thread.
        val url = withContext(Dispatchers.IO) { stream.contentUrl }
        // The fresh URL, DRM data and vendor replace the stored ones on a copy. This copy is what
        // the quality step receives and returns.
        val release = downloadedRelease.copy(url = url, drmExtra = stream.drmExtra, vendorName = stream.vendorName)
        val context = applicationContext
        val qualities = QualityLevel.entries
        // The stored setting is an ordinal into QualityLevel.entries. A value outside that
        // range throws IndexOutOfBoundsException.
        val quality = qualities[settingsRepository.getDownloadQuality()]
        val uri = Uri.parse(release.url)
        val drm = release.drmExtra
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setDrmConfiguration(drm?.toDrmConfiguration(null))
            .build()
        val renderersFactory = DefaultRenderersFactory(applicationContext)
        val dataSourceFactory = exoPlayerDataHelper.createDataSource(uri)
        val drmSessionManager = if (drm == null) {
            null
        } else {
            // License request headers arrive as a URL-encoded query string
            val headers = drm.extra?.let { query ->
                val map = LinkedHashMap<String, String>()
                // Splits on "&" and then at the first "=". For example, "a=1&b=x%20y&" gives {a=1,
                // b=x y}, and the empty piece after the trailing "&" is dropped. Keys and values
                // are URL-decoded as UTF-8, and a repeated key keeps its last value.
                for (pair in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    val index = pair.indexOf("=")
                    map[URLDecoder.decode(pair.substring(0, index), "UTF-8")] =
                        URLDecoder.decode(pair.substring(index + 1), "UTF-8")
                }
                map
            }
            val scheme = drm.type
            val uuid = if (scheme != null) Util.getDrmUuid(scheme) else null
            if (uuid != null) {
                try {
                    // A session manager is created only for a recognised scheme. An
                    // UnsupportedDrmException is logged, and preparation then continues without
                    // one.
                    drmLicenceHelper.createDrmSession(uri, uuid, drm.licenseServer, headers)
                } catch (e: UnsupportedDrmException) {
                    Log.e("DefaultVideoPlayer", "initDrmSessionManager: message = ${e.message}")
                    null
                }
            } else {
                null
            }
        }
        val downloadHelper = DownloadHelper.forMediaItem(
            mediaItem,
            DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT,
            renderersFactory,
            dataSourceFactory,
            drmSessionManager
        )
        return downloadQualityHelper.prepare(
            downloadHelper,
            release.vendorName,
            quality,
            stream.availableReleaseQuality,
            context,
            release,
            release.episodeTitle
        )
    }

    /**
     * Measures the bytes stored for an episode and writes that size into its release quality. A
     * release without a quality is saved back unchanged.
     */
    private suspend fun updateDownloadedSize(epId: Int) {
        var downloadedRelease = releaseRepository.get(epId)
            ?: throw IllegalStateException("Not found DownloadedRelease with epId: $epId")
        val releaseQuality = downloadedRelease.releaseQuality
        if (releaseQuality != null) {
            // The folder name comes from epId's string hash times 84. For epId 7: "7".hashCode()
            // is 55, and 55 * 84 = 4620, so the size is read from <downloadsDir>/c/4620.
            val folderName = (downloadedRelease.epId.toString().hashCode() * 84).toString()
            val cacheDir = File(downloadDataHelper.context.downloadsDir(), "c")
            val size = getFolderSize(File(cacheDir, folderName))
            val quality = releaseQuality.quality
            downloadedRelease = downloadedRelease.copy(
                releaseQuality = ReleaseQuality(quality, size, releaseQuality.bitrate)
            )
            withContext(Dispatchers.IO, SaveDownloadLambda(releaseRepository, epId, quality.name, releaseQuality.size, releaseQuality.bitrate))
        }
        releaseRepository.save(downloadedRelease)
    }

    /**
     * Called on each timer tick. With nothing loading, it shows removal progress or does nothing.
     * Otherwise it recomputes every loading release's percentage and remaining time, stores and
     * emits them, and refreshes the foreground notification.
     */
    private suspend fun updateProgress() {
        System.currentTimeMillis()
        val releases = releaseRepository.getAll().sortedBy { it.position }
        val loading = releases.filter { it.downloadState == DownloadStatus.LOADING }
        val removing = releases.filter { it.downloadState == DownloadStatus.REMOVE }
        if (loading.isEmpty()) {
            val context = applicationContext
            if (removing.isEmpty()) {
                return
            }
            // One title per line for each release being removed. The trailing newline is cut
            // below, so "A\nB\n" becomes "A\nB".
            var text = ""
            for (release in removing) {
                text = text + with(EntityMapper) { release.formatTitle() } + "\n"
            }
            val message = if (text.length > 0) text.subSequence(0, text.length - 1).toString() else text
            // An indeterminate, ongoing bar is used because removals report no progress. It is
            // posted under the fixed id 1331, so each tick replaces the previous notice.
            val notification = notificationHelper
                .createBuilder(context, notificationHelper.createContentIntent(context), message, R.string.download_notification_title)
                .setProgress(0, 0, true)
                .setOngoing(true)
                .setShowWhen(false)
                .build()
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(1331, notification)
            return
        }

        // A release's progress is the mean percent of its downloaders. For example, two holders at
        // 40 and 60 give 50. With no downloader registered, the stored percentage is kept.
        val updated = loading.map { release ->
            val key = "e${release.epId}p"
            val holders = downloaders.keys
                .filter { it.startsWith(key) }
                .mapNotNull { downloaders[it] }
            val currentProgress = release.percentage
            val newProgress = if (holders.isEmpty()) {
                currentProgress
            } else {
                var sum = 0F
                for (holder in holders) {
                    sum += downloadProgress[holder.downloader]?.second ?: 0F
                }
                sum / holders.size
            }
            if (progress == 0F) {
                progress = currentProgress
            }
            val delta = newProgress - progress
            val speeds = speedTracker.speeds
            // Keep the last speed samples to estimate the remaining time
            if (!(delta <= 0F)) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = speedTracker.lastTime
                speeds.add(delta * 1000 / (if (lastTime == -1L) 1000L else currentTimeMillis - lastTime))
                speedTracker.lastTime = currentTimeMillis
                if (speeds.size > 9) {
                    speeds.removeFirst()
                }
            }
            val remainingProgress = 100 - newProgress
            val remainingTime = if (speeds.isNotEmpty()) {
                var speedSum = 0F
                for (speed in speeds) {
                    speedSum += speed
                }
                round(remainingProgress / (speedSum / speeds.size)).toLong()
            } else {
                -1L
            }
            progress = newProgress
            release.copy(percentage = maxOf(0F, newProgress), remainingTime = maxOf(0L, remainingTime))
        }

        // Progress is written through the repository and then read back. Subscribers therefore
        // receive the stored entries, not the local copies.
        val result = ArrayList<DownloadedRelease>()
        for (release in updated) {
            releaseRepository.updateProgress(release.epId, release.percentage, release.remainingTime)
            releaseRepository.get(release.epId)?.let { result.add(it) }
        }
        downloadProgressChangedFlow.emit(result)

        try {
            // A null foreground info skips setForeground, and a failing setForeground is only
            // logged. In both cases the emitted progress stands.
            val foregroundInfo = notificationHelper.createForegroundInfo(applicationContext, updated) ?: return
            setForeground(foregroundInfo)
        } catch (e: Throwable) {
            Log.e("DownloadEpisodeWorker", "updateProgress: error", e)
        }
    }

    /**
     * Sums file lengths recursively. A missing path, or a directory whose listing returns null,
     * counts as 0 bytes.
     */
    private fun getFolderSize(f: File): Long {
        if (!f.exists()) {
            return 0L
        }

        var size = 0L
        if (f.isDirectory) {
            f.listFiles()?.forEach { size += getFolderSize(it) }
        } else {
            size = f.length()
        }
        return size
    }

    private fun describeRelease(downloadedRelease: DownloadedRelease): String =
        "${with(EntityMapper) { downloadedRelease.formatTitle() }}, ekId: ${downloadedRelease.ekId}, epId: ${downloadedRelease.epId}"

    /**
     * Applies a status to the given release, or to the stored one when none is given, and fails if
     * neither exists. DOWNLOADED also forces 100 %. It saves before emitting, so a subscriber that
     * reads the repository sees the new state.
     */
    private suspend fun updateDownloadState(
        epId: Int,
        status: DownloadStatus,
        downloadedRelease: DownloadedRelease?
    ): DownloadedRelease {
        val release = downloadedRelease ?: releaseRepository.get(epId)
            ?: throw IllegalStateException("Not found DownloadedRelease with epId: $epId")
        val updatedRelease = if (status == DownloadStatus.DOWNLOADED) {
            release.copy(percentage = 100F, downloadState = status)
        } else {
            release.copy(downloadState = status)
        }
        releaseRepository.save(updatedRelease)
        downloadStateChangedFlow.emit(updatedRelease)
        return updatedRelease
    }

    /**
     * Does nothing while any job is registered, so a repeated continue does not start a second
     * task. The -1 passed on excludes no release unless one has epId -1.
     */
    private suspend fun continueDownloads() {
        try {
            if (timerHolder.count() > 0) return
            Log.d("DownloadEpisodeWorker", "continueDownloadsLocal")
            startTaskIfNeeded(-1)
        } catch (error: Throwable) {
            Log.e("DownloadEpisodeWorker", "continueDownloadsLocal: error", error)
        }
    }

    /**
     * Creates the stored entry for a new episode with status QUEUE and zero progress, and records
     * the parent item's info. An existing entry is left untouched.
     */
    private suspend fun createDownloadedReleaseIfNeeded(ekId: Int, epId: Int) {
        Log.d("DownloadEpisodeWorker", "createDownloadedReleaseIfNeeded ekId: $ekId, epId: $epId")
        if (releaseRepository.get(epId) != null) {
            return
        }
        // On a ClientException the page is prefetched and fetched once more. A second failure
        // propagates to startDownloads, which logs it.
        val release = try {
            contentRepository.fetchPageSuspend(ekId)
        } catch (e: ClientException) {
            contentRepository.prefetchPage(ekId)
            contentRepository.fetchPageSuspend(ekId)
        }

        val season = release.findSeason(epId)
        val episode = release.findEpisode(epId)
        val episodes = ArrayList<Int>()
        val seasons = ArrayList<Int>()
        if (episode != null) {
            // For "TVShow" the episode's season is listed, and nothing if no season is found.
            // Other types list the episode. If the episode is missing, both lists stay empty.
            if (release.type == "TVShow") {
                if (season != null) {
                    seasons.add(season.id)
                }
            } else {
                episodes.add(episode.id)
            }
        }
        releaseRepository.saveEkInfo(
            DownloadedEkInfo(release.id, release.title, release.posterUrl, release.type, release.goods.packageId, episodes, seasons)
        )

        val context = applicationContext
        val currentSeason = release.findSeason(epId)
        val currentEpisode = release.findEpisode(epId)
        var title = release.title
        // With a season found, the title becomes "<title>: <season text>", where the season text
        // is the formatted resource string with the season number.
        if (currentSeason != null) {
            val seasonTitle = String.format(
                Locale.getDefault(),
                context.getString(R.string.download_season_title),
                currentSeason.number
            )
            title = "$title: $seasonTitle"
        }
        val subtitle = currentEpisode?.title ?: ""
        val isFilm = release.type == "Film"
        var poster = release.posterUrl
        // Non-film items use the episode's poster when it is non-empty. Films, or a missing
        // episode or empty image, keep the item's poster.
        if (!isFilm && currentEpisode != null) {
            val image = currentEpisode.posterUrl
            if (image.isNotEmpty()) {
                poster = image
            }
        }
        val downloadedRelease = DownloadedRelease(
            release.id,
            epId,
            0F,
            0L,
            "",
            title,
            subtitle,
            poster,
            release.rating.toFloat(),
            release.year,
            release.genre,
            ByteArray(0),
            null,
            ByteArray(0),
            "",
            DownloadStatus.QUEUE,
            false,
            Date(),
            currentEpisode?.position ?: 0,
            currentEpisode?.duration ?: 0,
            null,
            null,
            StreamType.NONE
        )
        Log.d("DownloadEpisodeWorker", "Create DownloadedRelease for ${describeRelease(downloadedRelease)}")
        releaseRepository.save(downloadedRelease)
    }

    /**
     * An empty list means every stored release. Each release's downloader and jobs are stopped
     * before it is marked REMOVE, so no running download writes into what is about to be deleted.
     * The final startTaskIfNeeded then schedules the actual removal.
     */
    private suspend fun deleteDownloads(epIds: List<Int>) {
        try {
            Log.d("DownloadEpisodeWorker", "deleteDownloadsLocal epIds: $epIds")
            var releases = releaseRepository.getAll()
            if (epIds.isNotEmpty()) {
                releases = releases.filter { it.epId in epIds }
            }
            releases
                .sortedBy { it.position }
                .forEach {
                    if (hasDownloader(it.epId)) {
                        removeDownloader(it.epId)
                    }
                    timerHolder.cancelDownloadJob(it.epId)
                    timerHolder.cancelPrepareJob(it.epId)
                    timerHolder.cancelRemoveJob(it.epId)
                    updateDownloadState(it.epId, DownloadStatus.REMOVE, null)
                }
            startTaskIfNeeded(-1)
        } catch (error: Throwable) {
            Log.e("DownloadEpisodeWorker", "deleteDownloadsLocal epIds: $epIds", error)
        }
    }

    /**
     * Example: epId 3 matches "e3p0" but not "e31p0", because the prefix "e3p" includes the
     * separator.
     */
    private fun hasDownloader(epId: Int): Boolean {
        val key = "e${epId}p"
        return downloaders.keys.any { downloaderKey ->
            downloaderKey.startsWith(key)
        }
    }

    /**
     * An empty list means every stored release. Only LOADING, PREPARING or QUEUE entries become
     * PAUSED. Others, such as DOWNLOADED, are skipped. The next eligible release is started
     * afterwards.
     */
    private suspend fun pauseDownloads(epIds: List<Int>) {
        try {
            Log.d("DownloadEpisodeWorker", "pauseDownloadsLocal epIds: $epIds")
            var releases = releaseRepository.getAll()
            if (epIds.isNotEmpty()) {
                releases = releases.filter { it.epId in epIds }
            }
            releases
                .filter {
                    it.downloadState == DownloadStatus.LOADING
                            || it.downloadState == DownloadStatus.PREPARING
                            || it.downloadState == DownloadStatus.QUEUE
                }
                .sortedBy { it.position }
                .forEach {
                    if (hasDownloader(it.epId)) {
                        removeDownloader(it.epId)
                    }
                    timerHolder.cancelDownloadJob(it.epId)
                    timerHolder.cancelPrepareJob(it.epId)
                    timerHolder.cancelRemoveJob(it.epId)
                    updateDownloadState(it.epId, DownloadStatus.PAUSED, null)
                }
            startTaskIfNeeded(-1)
        } catch (e: Throwable) {
            Log.e("DownloadEpisodeWorker", "pauseDownloadsLocal epIds: $epIds", e)
        }
    }

    /**
     * The matching keys are collected first, then each downloader is cancelled before its entry is
     * removed. updateProgress therefore stops averaging a downloader that no longer runs.
     */
    private fun removeDownloader(epId: Int) {
        Log.d("DownloadEpisodeWorker", "removeDownloader(epId: $epId)")
        val key = "e${epId}p"
        val downloaders = this.downloaders
        val keys = downloaders.keys.filter { it.startsWith(key) }
        for (downloaderKey in keys) {
            val holder = downloaders[downloaderKey]
            if (holder != null) {
                // Cancelling makes the pending download() call in startDownload's job end with an
                // exception. That job's catch treats cancellation and interruption as a stop, not
                // an error.
                holder.downloader.cancel()
                downloaders.remove(downloaderKey)
            }
        }
    }

    /**
     * An empty list means every stored release. Only PAUSED entries are moved back to QUEUE, after
     * any leftover work for them is stopped. startTaskIfNeeded then decides which one runs.
     */
    private suspend fun resumeDownloads(epIds: List<Int>) {
        try {
            Log.d("DownloadEpisodeWorker", "resumeDownloadsLocal epIds: $epIds")
            var releases = releaseRepository.getAll()
            if (epIds.isNotEmpty()) {
                releases = releases.filter { it.epId in epIds }
            }
            releases
                .filter { it.downloadState == DownloadStatus.PAUSED }
                .sortedBy { it.position }
                .forEach {
                    if (hasDownloader(it.epId)) {
                        removeDownloader(it.epId)
                    }
                    timerHolder.cancelDownloadJob(it.epId)
                    timerHolder.cancelPrepareJob(it.epId)
                    timerHolder.cancelRemoveJob(it.epId)
                    updateDownloadState(it.epId, DownloadStatus.QUEUE, null)
                }
            startTaskIfNeeded(-1)
        } catch (error: Throwable) {
            Log.e("DownloadEpisodeWorker", "resumeDownloadsLocal epIds: $epIds", error)
        }
    }

    // Runs the block up to the given number of times, waiting with an exponentially growing delay between attempts
    private suspend fun <T> retry(
        times: Int,
        initialDelay: Long,
        maxDelay: Long,
        factor: Double,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        repeat(times - 1) {
            try {
                return block()
            } catch (e: Throwable) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return block()
    }

    private suspend fun startDownload(ekId: Int, epId: Int, forceStart: Boolean) {
        // The download runs in a detached scope: the prepared release (its request stored) is
        // downloaded whole into its cache folder while the timer's ticks read its progress. A
        // failure does not reach doWork: the release goes back to the queue with its error date.
        val job = CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            try {
                // prepareDownload's result must be a DownloadedRelease. Any other value fails the
                // cast, and the catch below puts the release back in the queue with an error date.
                val release = updateDownloadState(epId, DownloadStatus.LOADING, prepareDownload(epId) as DownloadedRelease)
                val downloader = createDownloader(release, 0, 0)
                // The holder is registered before download() starts, so ticks and pause/delete can
                // find it while the transfer blocks.
                downloaders["e${epId}p0"] = DownloaderHolder(epId, downloader, 0)
                downloader.download { _, bytes, percent -> downloadProgress[downloader] = bytes to percent }
                downloaders.remove("e${epId}p0")
                // A stream with DRM keeps its offline licence with the release.
                withContext(Dispatchers.IO, DrmKeyFetchCoroutine(release, drmLicenceHelper))
                // The size and the DOWNLOADED state are written only after the media and any
                // licence have been stored.
                updateDownloadedSize(epId)
                updateDownloadState(epId, DownloadStatus.DOWNLOADED, null)
            } catch (e: Throwable) {
                // A pause or deletion cancels the downloader and the job: its state stands.
                if (e is CancellationException || e is InterruptedException) return@launch
                Log.e("DownloadEpisodeWorker", "startDownload download error", e)
                releaseRepository.get(epId)?.let { updateDownloadState(epId, DownloadStatus.QUEUE, it.copy(lastErrorDate = Date())) }
            }
        }
        // The job is registered under epId so that the cancel*Job calls and the wait loop in
        // doWork can see it; when it ends, the next queued release starts.
        timerHolder.addJob(epId, job)
        // The callback gets a null cause only for a normal finish, which includes a failure
        // handled by the catch. A job cancelled by pause or delete does not chain the next task.
        job.invokeOnCompletion { if (it == null) CoroutineScope(Dispatchers.Default).launch { startTaskIfNeeded(-1) } }
    }

    /**
     * Only episodes without a stored entry are created and queued. Ids already stored keep their
     * state, even if paused. The item page and its package are then refreshed before any download
     * starts.
     */
    private suspend fun startDownloads(ekId: Int, epIds: List<Int>, forceStart: Boolean) {
        try {
            Log.d("DownloadEpisodeWorker", "startDownloadsLocal epIds: $epIds")
            val savedIds = releaseRepository.getAll().map { it.epId }
            val newIds = epIds.filter { !savedIds.contains(it) }
            for (epId in newIds) {
                createDownloadedReleaseIfNeeded(ekId, epId)
                timerHolder.cancelDownloadJob(epId)
                timerHolder.cancelPrepareJob(epId)
                timerHolder.cancelRemoveJob(epId)
                updateDownloadState(epId, DownloadStatus.QUEUE, null)
            }
            contentRepository.prefetchPage(ekId)
            val release = contentRepository.fetchPageSuspend(ekId)
            packageRepository.fetchPackage(release.goods.packageId)
            // With forceStart, the first requested id starts at once, even if it was already
            // stored, without waiting for startTaskIfNeeded's checks. Otherwise the first new id
            // starts, and when nothing new was added the queue logic decides.
            if (forceStart) {
                val firstId = epIds.firstOrNull() ?: return
                val downloadedRelease = releaseRepository.get(firstId)
                if (downloadedRelease != null) {
                    startDownload(downloadedRelease.ekId, downloadedRelease.epId, forceStart)
                } else {
                    startTaskIfNeeded(-1)
                }
            } else {
                // startDownload returns Unit, so the elvis branch runs only when there is no new
                // id or its entry cannot be read.
                newIds.firstOrNull()
                    ?.let { releaseRepository.get(it) }
                    ?.let { startDownload(it.ekId, it.epId, forceStart) }
                    ?: startTaskIfNeeded(-1)
            }
        } catch (e: Throwable) {
            Log.e("DownloadEpisodeWorker", "startDownloadsLocal epIds: $epIds", e)
        }
    }

    private suspend fun startTaskIfNeeded(exceptId: Int) {
        Log.d("DownloadEpisodeWorker", "startTaskIfNeeded()")
        val allReleases = releaseRepository.getAll()
        var tasksCount = 0
        // Download candidates are active releases without an error in the last 300_000 ms (5
        // minutes). The one with the lowest position starts first.
        if (timerHolder.hasLoading(0)) {
            allReleases.filter {
                it.downloadState in listOf(
                    DownloadStatus.LOADING,
                    DownloadStatus.PREPARING,
                    DownloadStatus.QUEUE
                ) && it.epId != exceptId && !it.lastErrorDate.let { lastUpdate ->
                    lastUpdate != null && System.currentTimeMillis() - lastUpdate.time <= 300_000
                }
            }
                .minByOrNull {
                    it.position
                }?.also {
                    Log.d(
                        "DownloadEpisodeWorker",
                        "startTaskIfNeeded start download ${describeRelease(it)}"
                    )
                    // forceStart is false here, and the release is identified by its stored ids.
                    startDownload(it.ekId, it.epId, false)
                }
        }
        // Removals run one at a time, starting from the highest position. Each job deletes the
        // cached media and the stored entry for its epId, then the next task starts.
        if (timerHolder.hasRemove(0)) {
            allReleases
                .filter {
                    it.downloadState == DownloadStatus.REMOVE && it.epId != exceptId
                }
                .also { tasksCount = it.size }
                .maxByOrNull {
                    it.position
                }?.also {
                    Log.d(
                        "DownloadEpisodeWorker",
                        "startTaskIfNeeded start remove ${describeRelease(it)}"
                    )
                    // epId and the URL are captured before launching, so the job does not depend
                    // on the list entry after this call returns.
                    val epId = it.epId
                    val url = Uri.parse(it.url)
                    val job = CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
                        // The download's cached media goes with its entry.
                        exoPlayerDataHelper.getCache(url).run { keys.forEach { key -> removeResource(key) } }
                        releaseRepository.delete(epId)
                    }
                    timerHolder.addJob(epId, job)
                    // As with downloads, only a normal finish starts the next task. A cancelled
                    // removal leaves its entry in REMOVE state.
                    job.invokeOnCompletion { if (it == null) CoroutineScope(Dispatchers.Default).launch { startTaskIfNeeded(-1) } }
                }
        }
    }

    /**
     * Callers post commands here while a worker runs. The flow has no replay or buffer, so a
     * command emitted when no worker is collecting is dropped, and emit suspends until the active
     * collector receives it.
     */
    companion object {
        @JvmField
        val downloadEvents = MutableSharedFlow<DownloadEvent>()
    }
}
