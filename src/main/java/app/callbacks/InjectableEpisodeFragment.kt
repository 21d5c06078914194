package app.callbacks

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.playback.PlaybackTracker
import app.playback.TvSeriesPlayerFragment
import dagger.hilt.android.AndroidEntryPoint
import episodes.NavigationButtons
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listevents.ListEvent
import player.session.BasePlayerController
import tv.obteza.tv.R
import tv.obteza.tv.presentation.items.tvhorizontallist.TvHorizontalListView
import ui.base.BaseViewModel
import ui.binding2.SeriesPlayerBinding

/** The episode player (ACTION_EK): the series player screen over CallbackPlaybackTracker. */
@AndroidEntryPoint
class InjectableEpisodeFragment : TvSeriesPlayerFragment<SeriesPlayerBinding>(SeriesPlayerBinding::inflate) {

    private val viewModel: CallbackPlaybackTracker by viewModels()

    override val playerViewModel: PlaybackTracker get() = viewModel

    override val playbackController: BasePlayerController get() = viewModel

    override val lifecycleHooks: BaseViewModel get() = viewModel

    /** The series layer's episode strip, which TvButtonStateCollector fills. */
    val fragmentFactoryLazy = lazy { requireView().findViewById<TvHorizontalListView>(R.id.horizontal_list)!! }

    /** The series layer, whose previous and next buttons TvButtonStateCollector sets. */
    val lifecycleLazy = lazy { requireView().findViewById<View>(R.id.id_7f0b00bf) as NavigationButtons }

    /** The view model's strip events go to TvButtonStateCollector, the others as in every player. */
    override fun getFlow(): Job = playbackController.events.onEach {
        if (it is ListEvent) TvButtonStateCollector(this).collect(it) else handleEvent(it)
    }.launchIn(lifecycleScope)
}
