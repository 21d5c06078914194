/*
 * Emits Unit on the view's leftMenuClosedFlow, suspending until the flow takes it, marking the
 * menu closed.
 */
package app.leftmenu2

import kotlinx.coroutines.CoroutineScope
import tv.obteza.tv.presentation.main.pager.common.leftmenu.LeftMenuView

class LeftMenuCloseWaiter(private val view: LeftMenuView) {
    suspend fun invoke(scope: CoroutineScope) = view.leftMenuClosedFlow.emit(Unit)
}
