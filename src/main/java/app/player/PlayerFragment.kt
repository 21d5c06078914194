package app.player

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.callbacks.CallbackDispatcher
import app.contracts.IntentContract
import player.session.BasePlayerController
import purchase.preview.TvPreviewHelper
import app.scheduling.ContentLambda
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.base.LifecycleBindingFragment
import ui.binding2.TvPlayerBinding

/**
 * Fragment for the TV player.
 */
@AndroidEntryPoint
class PlayerFragment : LifecycleBindingFragment<TvPlayerBinding>(TvPlayerBinding::inflate) {

    var streamPresenter: TvPreviewHelper? = null
    val viewModel: PlayerViewModel by viewModels()
    override val lifecycleHooks get() = viewModel

    val resultLauncher = registerForActivityResult(IntentContract()) { CallbackDispatcher() }

    val defaultLifecycleObserver by lazy { ContentLambda(this) }

    override val playbackController: BasePlayerController
        get() = viewModel

    /**
     * Events are collected in lifecycleScope; the returned Job cancels collection.
     */
    override fun getFlow(): Job =
        viewModel.channelFlowOutput.onEach { handleEvent(it) }.launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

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

        with(binding) {
            composeView.setContent {
                VideoPlayer(viewModel)
            }
        }
    }
}
