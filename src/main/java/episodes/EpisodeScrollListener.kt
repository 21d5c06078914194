package episodes

import android.view.View
import buttons.ButtonsController
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController

/**
 * Scrolling the episode strip counts as use of the buttons: the auto-hide countdown starts over.
 */
class EpisodeScrollListener(private val buttonsController: ButtonsController) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (buttonsController as? DefaultTvButtonsController)?.scheduleAutoHide()
    }
}
