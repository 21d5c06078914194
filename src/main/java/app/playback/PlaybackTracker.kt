/*
 * Tracks the watch session of one episode inside a player view model, and loads the page and
 * episode that the player opens. Player state changes start or finish the session. A session is
 * open while startTimeMillis is nonzero: sendWatchStart opens it once and records the start
 * position, and sendWatchFinish closes it, saves progress, reports details for non-trailer
 * episodes and sends analytics. updatePlayback closes any open session, fetches the page, picks a
 * start position and hands everything to MediaMetadataUpdater. ekInfo and episode must be set by
 * updatePlayback before a session starts, because both start and finish read them.
 */
package app.playback

import analytics2.PlayerAnalytics
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth.StreamRepository
import app.content.ContentRepository
import app.content.PageFetchJob
import app.content.SaveChapterDetailsLambda
import app.content.SaveProgressLambda
import errors.ShowError
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mappers.findEpisode
import app.model.EkInfo
import app.model.Episode
import app.error.ClientException
import player.PlaybackState
import player.PlaybackController
import playercontrol.ReadDurationLambda
import playercontrol.ReadPositionLambda
import purchase.preview.PreviewPresenter
import player.session.BasePlayerController

abstract class PlaybackTracker : BasePlayerController() {

    /**
     * Wall-clock time the current session began; 0 means no session is open, which both
     * sendWatchStart and sendWatchFinish test before acting.
     */
    private var startTimeMillis: Long = 0L
    /**
     * Player position in seconds when the session opened, passed to SaveChapterDetailsLambda as
     * the start position and reset to 0 on finish.
     */
    private var pendingPositionSeconds: Int = 0

    lateinit var ekInfo: EkInfo
    lateinit var episode: Episode

    var watchedSeconds:Int = 0
    var finished = false

    /** Reloads of the current episode after playback errors; PlaybackErrorHandler gives up after 2. */
    var attempts = 0

    /**
     * Private writable side of events2; updatePlayback emits PlaybackUpdated on it after each
     * load, whether the load succeeded or failed.
     */
    private val eventChannel2 = MutableSharedFlow<UiEvent>()
    val events2: SharedFlow<UiEvent> = eventChannel2

    open val enabled: Boolean = true

    /** The content and episode to open; the series fragment sets them from its arguments. */
    var ekId = 0
    var episodeId = 0

    /**
     * Set by updatePlayback to its dataKey and episodeIdx before the fetch, so they hold the
     * requested values even when loading fails.
     */
    var currentEpisodeIndex = -1
    var currentSeasonIndex = -1

    lateinit var contentRepository: ContentRepository
    lateinit var releaseInteractor: StreamRepository
    lateinit var tvPreviewHelper: PreviewPresenter


    /**
     * Any state other than playing closes the session; repeated playing states do nothing after
     * the first, because sendWatchStart returns while a session is open.
     */
    override fun onPlayerStateChanged(state: PlaybackState) {
        super.onPlayerStateChanged(state)
        viewModelScope.launch {
            if (state == PlaybackState.STATE_PLAYING) sendWatchStart() else sendWatchFinish()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModelScope.launch(Dispatchers.Main) {
            (playerView?.playerController as PlaybackController?)?.addStateListener(this@PlaybackTracker)
            // The preview's states reach the tracker as they reach the channel player (the first
            // commit's ModelLoadContinuation): installed, then called once with the current state,
            // so a pay prompt shown before a pause (the package screen's) stops again what
            // super.onResume plays again.
            tvPreviewHelper.onStateChanged = { state -> onPreviewState(state) }
            tvPreviewHelper.onStateChanged?.invoke(tvPreviewHelper.state)
        }
    }

    override fun onPause() {
        // Started here and now, also from inside another coroutine (Back's PlayerCloseCollector),
        // so that it reads the position before super.onPause() releases the player.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            sendWatchFinish()
        }
        (playerView?.playerController as PlaybackController?)?.removeStateListener(this)
        super.onPause()
    }

    /** The player's view is gone: the preview work started for it ends (the first commit's onDetach). */
    override fun onDestroy() {
        // Cancels the coroutines in the preview presenter's scope before the base class tears
        // down.
        tvPreviewHelper.scope.cancel()
        finished = true
        super.onDestroy()
    }

    override fun reportError(error: Throwable) {
        viewModelScope.launch {
            // A new PlaybackErrorHandler is created for each error, so state that must last across
            // errors, such as attempts, is kept on the tracker.
            PlaybackErrorHandler(this@PlaybackTracker)(error)
        }
    }

    private suspend fun sendWatchStart() {
        if (startTimeMillis != 0L) return

        // Snapshots ekInfo and episode, so a reload by updatePlayback during the suspensions below
        // cannot mix two episodes in one report.
        val codEkInfo = ekInfo
        val codEpisode = episode

        // The timestamp is set before the controller check, so with no player view the session is
        // still marked open and a later finish clears it.
        startTimeMillis = System.currentTimeMillis()

        val controller = playerView?.playerController ?: return

        val currentPositionSeconds = withContext(Dispatchers.Main, ReadPositionLambda(controller))

        pendingPositionSeconds = currentPositionSeconds

        // Trailers are not reported as watched
        if (codEkInfo.trailerEpisode == null || codEpisode.id != codEkInfo.trailerEpisode!!.id) {
            // A failed start report is logged and dropped, so the analytics event below is still
            // sent.
            try {
                withContext(
                    Dispatchers.IO,
                    PageFetchJob(
                        contentRepository,
                        codEkInfo.id,
                        codEpisode.id,
                        codEpisode.watchId
                    )
                )
            } catch (e: Throwable) {
                Log.d(tag, "startPlayerDurationChecker: sendEkWatchStartSuspend", e)
            }
        }

        // Sent for every session start, trailers included, with the position read above and the
        // episode's stored duration.
        PlayerAnalytics.send(
            "Плеер_Воспроизведение_Открыл",
            block = PlayerOpenedEvent(
                codEkInfo,
                codEpisode,
                currentPositionSeconds,
                codEpisode.duration
            )
        )
    }

    suspend fun sendWatchFinish() {
        // Returns when no session is open, so pause, state changes and reloads can all call it
        // without reporting twice.
        if (startTimeMillis == 0L) return

        val codEkInfo = ekInfo
        val codEpisode = episode

        // Example: a session opened at 1,000,000 ms and closed at 1,090,000 ms gives spentMillis
        // 90000, reported to analytics as 90 seconds.
        val spentMillis = (System.currentTimeMillis() - startTimeMillis).toInt()
        val startPosition = pendingPositionSeconds

        // Cleared before any suspension, so a call that arrives after this point sees no open
        // session and returns.
        startTimeMillis = 0L
        pendingPositionSeconds = 0

        val controller = playerView?.playerController ?: return

        // Both are read before the first suspension, so a pause reads them before its player is released.
        val positionSeconds = withContext(Dispatchers.Main.immediate, ReadPositionLambda(controller))
        val duration = withContext(Dispatchers.Main.immediate, ReadDurationLambda(controller))

        // Any position above zero marks the episode watched; a position of 0 saves it as
        // unwatched.
        val updatedEpisode = codEpisode.copy(
            isWatched = positionSeconds > 0,
            position = positionSeconds
        )

        try {
            withContext(Dispatchers.IO, SaveProgressLambda(contentRepository, updatedEpisode))
        } catch (e: Throwable) {
            Log.d(
                tag,
                "startPlayerDurationChecker: saveEpisodeSuspend error",
                e
            )
        }

        // Same trailer rule as at the start: the progress save above runs for trailers too, but
        // the watch details do not.
        if (codEkInfo.trailerEpisode == null || codEpisode.id != codEkInfo.trailerEpisode!!.id) {
            try {
                withContext(
                    Dispatchers.IO,
                    SaveChapterDetailsLambda(
                        contentRepository,
                        codEkInfo.id,
                        codEpisode.id,
                        spentMillis,
                        startPosition,
                        positionSeconds,
                        duration,
                        codEpisode.watchId
                    )
                )
            } catch (e: Throwable) {
                Log.d(
                    tag,
                    "stopPlayerDurationChecker: sendEkWatchFinishSuspend error",
                    e
                )
            }
        }

        PlayerAnalytics.send(
            "Плеер_Воспроизведение_Закрыл",
            block = PlayerClosedEvent(
                codEkInfo,
                codEpisode,
                positionSeconds,
                spentMillis / 1000
            )
        )
    }

    /**
     * Hook for subclasses, called only after MediaMetadataUpdater has run without throwing.
     */
    protected open fun onPlaybackOpened() = Unit

    suspend fun updatePlayback(
        dataKey: Int,
        episodeIdx: Int,
        preserveState: Boolean = false,
        offlineMode: Boolean = true
    ) {
        // With preserveState the watch and attempt counters carry over; otherwise a load starts
        // them at zero.
        if (!preserveState) {
            watchedSeconds = 0
            attempts = 0
        }
        // Closes the previous episode's session before ekInfo and episode are replaced, so its
        // report uses the old values.
        if(startTimeMillis > 0) sendWatchFinish()

        currentEpisodeIndex = dataKey
        currentSeasonIndex = episodeIdx

        try {
            // After a client error the page is refreshed and fetched once more
            try {
                if(!offlineMode) contentRepository.prefetchPage(dataKey)
                ekInfo = contentRepository.fetchPageSuspend(dataKey)
            } catch (e: ClientException) {
                // On ClientException the page is refreshed even in offline mode and fetched once
                // more; a second failure goes to the outer catch.
                contentRepository.prefetchPage(dataKey)
                ekInfo = contentRepository.fetchPageSuspend(dataKey)
            }

            // A missing episode becomes IllegalArgumentException, which the outer catch turns into
            // an error event.
            episode = ekInfo.findEpisode(episodeIdx) ?: throw IllegalArgumentException()

            val release = withContext(Dispatchers.IO) {
                releaseInteractor.getStream(dataKey, episodeIdx, null)
            }

            val tmpEpisode = episode

            // Almost finished episodes start over; paid previews start from zero unless the purchase is settled
            val startPos = if (tmpEpisode.duration > 0 && tmpEpisode.position.toFloat() / tmpEpisode.duration > 0.9f) {
                0
            } else {
                if(ekInfo.goods.isFree || tmpEpisode.isFree) {
                    tmpEpisode.position
                } else {
                    // Paid content resumes when it is not a preview, or when the preview's
                    // purchase status is confirmed or cancelled; any other status starts at 0.
                    if(!ekInfo.goods.isPreview) tmpEpisode.position
                    else if(ekInfo.goods.status in listOf("confirmed", "cancelled")) {
                        tmpEpisode.position
                    } else 0
                }
            }

            withContext(Dispatchers.Main) {
                MediaMetadataUpdater(this@PlaybackTracker, release, startPos, offlineMode, ekInfo, dataKey, episodeIdx)()
            }

            onPlaybackOpened()
        } catch (e: Throwable) {
            // Analytics is sent only when both are set, which a failure on the first load may
            // leave undone; on a reload they still hold the previous episode's values.
            if (::episode.isInitialized && ::ekInfo.isInitialized) {
                PlayerAnalytics.trackPlaybackError(episode.position, ekInfo, e)
            }
            // The fixed text is used when the exception has no localized message.
            eventChannel.emit(ShowError(e.localizedMessage ?: "Ошибка воспроизведения"))
        } finally {
            // Runs after success and failure alike, so collectors of events2 learn that the load
            // has ended.
            withContext(Dispatchers.Main) {
                eventChannel2.emit(UiEvent.PlaybackUpdated)
            }
        }
    }
}
