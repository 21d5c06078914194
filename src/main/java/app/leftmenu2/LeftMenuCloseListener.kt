/*
 * Emits Unit on the view's leftMenuClosedFlow, suspending until the flow accepts it, to announce
 * the close.
 */
package app.leftmenu2

import kotlinx.coroutines.CoroutineScope
import tv.obteza.tv.presentation.main.pager.common.leftmenu.LeftMenuView

class LeftMenuCloseListener(private val view: LeftMenuView) {
    suspend fun invoke(scope: CoroutineScope) = view.leftMenuClosedFlow.emit(Unit)
}
