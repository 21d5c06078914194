package app.player

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.contracts.IntentContract
import app.scheduling.ContentLambda
import app.ui.compose.ComposeCalls
import billing.BillingResult
import player.session.BasePlayerController
import purchase.preview.PreviewPresenter
import purchase.preview.TvPreviewHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.tv.R
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen
import ui.binding2.TvPlayerBinding

/**
 * Fragment for the TV player.
 */
@AndroidEntryPoint
class PlayerFragment : player.session.PlayerFragment<TvPlayerBinding>(TvPlayerBinding::inflate) {

    var streamPresenter: TvPreviewHelper? = null
    val viewModel: PlayerViewModel by viewModels()
    override val lifecycleHooks get() = viewModel

    /** Opens the package screen for a package id; its billing result goes to the preview presenter. */
    val resultLauncher = registerForActivityResult(IntentContract(0)) {
        (streamPresenter as PreviewPresenter).handleBillingResult(it as BillingResult)
    }

    /** The preview screen of the layout, looked up once the view exists. */
    val lazyContent = lazy { ViewCompat.requireViewById<TvPreviewScreen>(requireView(), R.id.id_7f0b0331) }

    override val playbackController: BasePlayerController
        get() = viewModel

    /**
     * Events are collected in lifecycleScope; the returned Job cancels collection.
     */
    override fun getFlow(): Job =
        viewModel.channelFlowOutput.onEach { handleEvent(it) }.launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preview helper the view model sends is shown on the preview screen.
        viewModel.previewHelperFlow.onEach { StateCollector(this).invoke(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Throws only when the fragment has no arguments bundle at all.
        val streamId = arguments?.getInt("ARG_STREAM_ID") ?: throw IllegalArgumentException()
        // A stored -1 marks an absent bound and becomes null; with both bounds null the channel
        // plays live.
        val airStart = arguments?.getLong("ARG_AIR_START", -1L)?.takeIf { it != -1L }
        val airEnd = arguments?.getLong("ARG_AIR_END", -1L)?.takeIf { it != -1L }
        // A missing array yields an empty channel list.
        val streamIds = arguments?.getIntArray("ARG_TV_STREAM_IDS")?.toList() ?: emptyList()

        with(viewModel) {
            viewModelScope.launch {
                // Assigned inside the same coroutine before switchToChannel, so both are in place
                // when the switch runs.
                currentChannelId = streamId
                channelIds = streamIds
                switchToChannel(streamId, airStart, airEnd)
            }
        }

        // The video plays in the layout's player view; the compose view is hidden three seconds
        // after it is first composed.
        ComposeCalls.setContent(binding.composeView, ContentLambda(suspend { coroutineScope { DelayedHideSuspend(this@PlayerFragment)(this) } }, 8))
    }
}
