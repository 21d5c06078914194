/*
 * Emits BackPressState(true) and then FocusGrid on menuCloseEvents, in that order, so any
 * collector gets the back-press state before the focus request.
 */
package app.leftmenu

import menuevents.BackPressState
import menuevents.FocusGrid

class LoadingSequenceEmitter(val viewModel: LeftMenuViewModel) {
    suspend fun emit() {
        val events = viewModel.menuCloseEvents
        events.emit(BackPressState(true))
        events.emit(FocusGrid)
    }
}
