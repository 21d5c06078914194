package app.callbacks

import androidx.fragment.app.viewModels
import app.playback.PlaybackTracker
import app.playback.TvSeriesPlayerFragment
import dagger.hilt.android.AndroidEntryPoint
import player.session.BasePlayerController
import ui.base.BaseViewModel
import ui.binding2.SeriesPlayerBinding

/** The episode player (ACTION_EK): the series player screen over CallbackPlaybackTracker. */
@AndroidEntryPoint
class InjectableEpisodeFragment : TvSeriesPlayerFragment<SeriesPlayerBinding>(SeriesPlayerBinding::inflate) {

    private val viewModel: CallbackPlaybackTracker by viewModels()

    override val playerViewModel: PlaybackTracker get() = viewModel

    override val playbackController: BasePlayerController get() = viewModel

    override val lifecycleHooks: BaseViewModel get() = viewModel
}
