package app.leftmenu2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.presentation.main.pager.common.leftmenu.LeftMenuView

class LeftMenuCounterUpdater(private val view: LeftMenuView) {
    suspend operator fun invoke(isOpen: Boolean) {
        // Each open adds one and each close subtracts one.
        view.expandedLevel = if (isOpen) (view.expandedLevel + 1) else (view.expandedLevel - 1)
        // Animation clearing runs on Main.
        withContext(Dispatchers.Main) {
            // Stop the running width animation (null when none was started) before animating to
            // the new width, so the two don't compete.
            view.widthAnimator?.cancel()
            LeftMenuView.animateWidth(view)
        }
    }
}
