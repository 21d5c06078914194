package app.player

import analytics.AnalyticsManager
import analytics.TvAnalyticsService
import app.auth.StreamRepository
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.player.mode.ChannelMode
import androidx.lifecycle.viewModelScope
import preview.InitPreviewHelper
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.session.BasePlayerController
import purchase.preview.PreviewPresenter
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController

class PlayerViewModel(
    val tvRepository: ScheduleRepository,
    val profileRepository: SessionDataSource,
    val releaseInteractor: StreamRepository,
    val tvAnalyticsService: TvAnalyticsService,
    val tvPreviewHelper: PreviewPresenter,
) : BasePlayerController() {

    val channelFlow = MutableSharedFlow<Any>()
    val channelFlowOutput = channelFlow

    /** Tells the screen to show the preview of the channel being played. */
    val previewHelperFlow = MutableSharedFlow<InitPreviewHelper>()

    var channelIds = emptyList<Int>()

    /**
     * -1 marks no current channel. Both switch methods return early while this id is not in
     * channelIds.
     */
    var currentChannelId = -1

    override fun onStart() {
        viewModelScope.launch {
            playRelease()
        }
    }

    override fun onResume() {
        super.onResume()
        buttonsController?.buttonsLayer

        val channelMode = ChannelMode.LIVE
        (buttonsController as? DefaultTvButtonsController)?.apply {
            // Up moves to the next available channel and down to the previous one. Both run in
            // viewModelScope.
            onUpClicked = { viewModelScope.launch { startNextAvailableChannel() } }
            onDownClicked = { viewModelScope.launch { startPreviousChannel() } }
        }
    }

    override fun onPause() {
        super.onPause()
        val analyticsManager = tvAnalyticsService as AnalyticsManager
        // Errors from cancelling the timer or scope are ignored so detaching goes on.
        try {
            analyticsManager.timer?.cancel()
            analyticsManager.scope.cancel(null)
        } catch (error: Throwable) {
        }
    }

    // A channel is available with a suitable profile, a confirmed or cancelled status, or when it is free
    suspend fun isChannelAvailable(id: Int): Boolean {
        val goods = tvRepository.loadChannel(id).goods
        val profile = profileRepository.clearLocal()
        return profile.isGoodLine || listOf("confirmed", "cancelled").contains(goods.status) || goods.isFree
    }

    /**
     * Recursive scan that wraps from the last index to 0; startAdjustment counts channels already
     * checked. With 3 ids and from = 1 it checks indexes 2, 0, 1, so it can return the current
     * channel, or null if none is available.
     */
    private suspend fun findNextChannel(from: Int, startAdjustment: Int): Int? {
        var nextIndex = from + 1
        if (nextIndex > channelIds.size - 1) {
            // If current index is the last one in channel id's list
            // Start with first channelId in list
            nextIndex = 0
        }
        val nextChannelId = channelIds[nextIndex]
        val available = isChannelAvailable(nextChannelId)
        return if (available) nextChannelId else {
            if (startAdjustment + 1 < channelIds.size) {
                findNextChannel(nextIndex, startAdjustment + 1)
            } else {
                null
            }
        }
    }

    /**
     * Mirror of findNextChannel that steps backwards and wraps from index 0 to the last one. It
     * checks at most channelIds.size ids.
     */
    private suspend fun findPreviousChannel(from: Int, startAdjustment: Int): Int? {
        var nextIndex = from - 1
        if (nextIndex < 0) {
            // If current index is the first one in channel id's list
            // Start with last channelId in list
            nextIndex = channelIds.size - 1
        }
        val nextChannelId = channelIds[nextIndex]
        val available = isChannelAvailable(nextChannelId)
        return if (available) nextChannelId else {
            if (startAdjustment + 1 < channelIds.size) {
                findPreviousChannel(nextIndex, startAdjustment + 1)
            } else {
                null
            }
        }
    }

    suspend fun switchToChannel(newChannelId: Int, currentTime: Long?, offset: Long?) {
        // Playback loading runs on the IO dispatcher. Null time and offset are passed on every
        // channel switch.
        withContext(Dispatchers.IO) {
            LoadPlaybackLambda(this@PlayerViewModel, newChannelId, currentTime, offset)()
        }
    }

    suspend fun startNextAvailableChannel() {
        // Empty or single-channel lists, bail
        val count = channelIds.size
        if (count <= 1) return
        // Current channel not in channel list, bail
        val index = channelIds.indexOf(currentChannelId)
        if (index == -1) return

        // Errors from the availability lookups or loading are logged here and not rethrown.
        try {
            val newChannelId = findNextChannel(from = index, startAdjustment = 0)
            if (newChannelId != null) {
                // Set before loading, so it keeps the new id even if loadPlayback throws.
                currentChannelId = newChannelId
                switchToChannel(newChannelId, null, null)
            }
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(tag, "startNextAvailableChannel: error", error)
        }
    }

    suspend fun startPreviousChannel() {
        // Empty or single-channel lists, bail
        val count = channelIds.size
        if (count <= 1) return
        val index = channelIds.indexOf(currentChannelId)
        if (index == -1) return

        try {
            val newChannelId = findPreviousChannel(from = index, startAdjustment = 0)
            if (newChannelId != null) {
                currentChannelId = newChannelId
                switchToChannel(newChannelId, null, null)
            }
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(tag, "startPreviousChannel: error", error)
        }
    }
}
