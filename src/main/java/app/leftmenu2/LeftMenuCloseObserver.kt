/*
 * Reports that the left menu closed by emitting Unit on the view's leftMenuClosedFlow.
 */
package app.leftmenu2

import tvmenu.TvMenuItem
import tv.obteza.tv.presentation.main.pager.common.leftmenu.LeftMenuView

class LeftMenuCloseObserver(private val view: LeftMenuView) {
    suspend fun invoke(menuItem: TvMenuItem) = view.leftMenuClosedFlow.emit(Unit)
}
