/*
 * Starts playback of one channel, either live or for an archive window, and then sets up the
 * extras around it. Stream info is fetched first. The TV buttons get their mode, and the player is
 * started on the main thread. For non-guest profiles the code then starts analytics (live only),
 * emits the preview helper, loads the package goods and connects the presenter's state listener,
 * in that order. Any failure other than cancellation is sent as a ShowError event on channelFlow.
 */
package app.player

import errors.ShowError
import app.util.CoroutineUtils
import app.player.mode.ChannelMode
import purchase.preview.PreviewPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import tv.obteza.tv.presentation.player.playertype.tv.common.DefaultTvTvButtonsController

class LoadPlaybackLambda(
    val viewModel: PlayerViewModel,
    val id: Int,
    val airStart: Long?,
    val airEnd: Long?
) {
    suspend operator fun invoke() {
        try {
            // Each air bound that is present is a millisecond timestamp turned into a Date, and an
            // absent bound stays null.
            val channel1 = viewModel.releaseInteractor.getStreamInfo(
                streamId = id,
                airStart?.let { Date(it) },
                airEnd?.let { Date(it) }
            )

            val isGuest = viewModel.profileRepository.clearLocal().isDeviceUid
            // Live only when both bounds are absent. For example, airStart=1000 with airEnd=null
            // counts as archive: the buttons get ARCHIVE and analytics is skipped.
            val hasNoAir = airStart == null && airEnd == null

            // The TV buttons take the channel's mode before the stream starts; views change on the
            // main thread.
            (viewModel.buttonsController as? DefaultTvTvButtonsController)?.let { source ->
                val expectedType = if (hasNoAir) ChannelMode.LIVE else ChannelMode.ARCHIVE
                withContext(Dispatchers.Main) {
                    source.playbackType = expectedType
                }
            }

            withContext(Dispatchers.Main) {
                ShowLinkLambda(viewModel, channel1)()
            }

            // Guest profiles get playback only, with no analytics, preview helper, goods or
            // preview listener.
            if (isGuest) return

            // Analytics is started only for live playback
            if (hasNoAir)
                viewModel.tvAnalyticsService.startAnalytics(
                    catId = channel1.counterCatId,
                    vcId = channel1.counterVcId,
                    account = channel1.counterAccount,
                    tmsec = channel1.counterTmsec
                )

            withContext(Dispatchers.Main) {
                SendStateLambda(viewModel)()
            }

            CoroutineUtils.runSuspending { ResolveChannelLambda(viewModel, id, channel1)() }

            // Register the state listener and deliver the current state right away
            val presenter = viewModel.tvPreviewHelper as PreviewPresenter
            // Replaces any listener set by an earlier call, so repeated switches do not stack
            // listeners.
            presenter.onStateChanged = { state -> viewModel.onPreviewState(state) }
            withContext(Dispatchers.Main) {
                presenter.onStateChanged?.invoke(presenter.state)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // The Russian fallback text is used when the exception has no localized message.
            viewModel.channelFlow.emit(ShowError(e.localizedMessage ?: "Ошибка воспроизведения"))
        }
    }
}
