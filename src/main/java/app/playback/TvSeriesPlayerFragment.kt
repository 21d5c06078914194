package app.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.contracts.IntentContract
import player.session.PlayerFragment
import purchase.preview.TvPreviewHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.tv.R
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen

abstract class TvSeriesPlayerFragment<B : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : PlayerFragment<B>(inflate) {

    abstract val playerViewModel: PlaybackTracker

    private var loadJob: Job? = null

    var playerHolder: TvPreviewHelper? = null

    /** The preview screen of the current view's layout; the trailer layout has none. */
    val previewScreen: TvPreviewScreen? get() = requireView().findViewById<TvPreviewScreen>(R.id.id_7f0b0331)

    /**
     * registerForActivityResult must be called before the fragment is created, which is why this
     * is a property initializer. It opens the package screen for a package id; the result is
     * discarded.
     */
    val resultLauncher =
        registerForActivityResult(IntentContract(0)) { }

    override fun onDestroyView() {
        // Collection runs in the fragment's lifecycleScope, not the view's, so it is cancelled
        // here by hand. This keeps events from reaching a destroyed view.
        loadJob?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The preview screen is handed to the helper once, before playback loads the goods it counts down over.
        loadJob = lifecycleScope.launch { PlayerStateCollector(this@TvSeriesPlayerFragment).invoke(UiEvent.PlaybackUpdated) }

        // A missing arguments bundle throws. A missing key yields 0, the Bundle.getInt default.
        val ekId = (arguments ?: throw IllegalArgumentException()).getInt(ARG_EK_ID)
        val episodeId = (arguments ?: throw IllegalArgumentException()).getInt(ARG_EP_ID)
        val playback = playerViewModel
        playback.ekId = ekId
        playback.episodeId = episodeId

        // Both ids are set on the view model before the base class sets up the view.
        super.onViewCreated(view, savedInstanceState)

        val dispatcher = requireActivity().onBackPressedDispatcher
        // Registered for the view's lifetime, so a destroyed view's callback leaves with it.
        dispatcher.addCallback(viewLifecycleOwner) {
            lifecycleScope.launch {
                PlayerCloseCollector(this@TvSeriesPlayerFragment, this@addCallback, dispatcher).collect()
            }
        }
    }

    companion object {
        const val ARG_EK_ID = "ARG_EK_ID"
        const val ARG_EP_ID = "ARG_EP_ID"
    }
}
