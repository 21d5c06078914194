/*
 * Extends the default TV controls with a horizontal episode rail for series playback. The rail
 * follows the bottom buttons' visibility: it shows while playing, paused, fast-forwarding or
 * ended, and hides while buffering, with no state, or after hideAllViews. dispatch runs the base
 * attach first, then routes rail scroll events to the newly stored buttons controller through an
 * EpisodeScrollListener.
 */
package tv.obteza.tv.presentation.player.playertype.series.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.HorizontalGridView
import buttons.ButtonsController
import ui.binding2.PlayerHorizontalListBinding
import device.ActivityViewModelFactories
import episodes.EpisodeScrollListener
import episodes.NavigationButtons
import player.VideoPlayer
import player.PlaybackState
import tv.obteza.tv.R
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsLayer

class DefaultTvSeriesPlayerButtonLayer(context: Context, attrs: AttributeSet?) :
    DefaultTvButtonsLayer<PlayerHorizontalListBinding>(PlayerHorizontalListBinding::class.java, context, attrs, 0), NavigationButtons {

    /**
     * A getter with no backing field, so the overridden hideAllViews can use it when the base
     * constructor calls it, before this class's initialisers have run.
     */
    private val binding: PlayerHorizontalListBinding
        get() = viewBinding as PlayerHorizontalListBinding

    init {
        binding.horizontalList.findViewById<HorizontalGridView>(R.id.rail_grid).apply {
            // Pads the rail grid on both sides by dpToPx(48) truncated to whole pixels; top and
            // bottom stay at zero.
            val horizontalPadding = ActivityViewModelFactories.dpToPx(48).toInt()
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
    }

    override fun dispatch(
        playerHolder: VideoPlayer?,
        buttonsController: ButtonsController
    ) {
        super.dispatch(playerHolder, buttonsController)
        // Runs after super so the listener wraps the controller just passed in. Each dispatch
        // replaces the view's previous scroll listener.
        setOnEpisodeSelectingListener(buttonsController)
    }

    private fun setOnEpisodeSelectingListener(buttonsController: ButtonsController) {
        binding.horizontalList.setOnScrollChangeListener(
            EpisodeScrollListener(
                buttonsController
            )
        )
    }

    override fun onPlayerStateChanged(state: PlaybackState) {
        super.onPlayerStateChanged(state)
        when (state) {
            PlaybackState.STATE_PLAYING -> binding.horizontalList.visibility = View.VISIBLE

            PlaybackState.STATE_PAUSED -> binding.horizontalList.visibility = View.VISIBLE

            PlaybackState.STATE_BUFFERING -> binding.horizontalList.visibility = View.GONE

            PlaybackState.STATE_FAST_FORWARDING -> binding.horizontalList.visibility = View.VISIBLE

            PlaybackState.STATE_END -> binding.horizontalList.visibility = View.VISIBLE

            PlaybackState.STATE_NONE -> binding.horizontalList.visibility = View.GONE
        }
    }

    override fun hideAllViews() {
        super.hideAllViews()
        binding.horizontalList.visibility = View.GONE
    }

    /**
     * Toggles the list container on its own, apart from the rail visibility that state changes
     * set.
     */
    override fun setSeriesButtonHidden(isHidden: Boolean) {
        binding.listContainer.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    /**
     * This layer has no next or previous buttons, so both hooks do nothing.
     */
    override fun setHasNextButton(hasNextButton: Boolean) {}

    override fun setHasPrevButton(hasPrevButton: Boolean) {}
}
