/*
 * Hosts the trailer player on the TV series player base. One DefaultPlaybackTracker view model
 * fills all three roles the base class asks for.
 */
package trailer

import androidx.fragment.app.viewModels
import app.playback.PlaybackTracker
import app.playback.TvSeriesPlayerFragment
import app.playback2.DefaultPlaybackTracker
import dagger.hilt.android.AndroidEntryPoint
import player.session.BasePlayerController
import ui.binding2.TrailerPlayerBinding
import ui.base.BaseViewModel

@AndroidEntryPoint
class TrailerPlayerFragment :
    TvSeriesPlayerFragment<TrailerPlayerBinding>(TrailerPlayerBindingInflater) {

    /**
     * viewModels() scopes the model to this fragment, so all three getters return the same
     * instance.
     */
    private val viewModel: DefaultPlaybackTracker by viewModels()

    override val playerViewModel: PlaybackTracker get() = viewModel

    override val playbackController: BasePlayerController get() = viewModel

    override val lifecycleHooks: BaseViewModel get() = viewModel
}
