package app.leftmenu

import menuevents.FocusMenu
import menuevents.ReadyEvent
import errors.IllegalStateError

class ReadyStateEmitter(val viewModel: LeftMenuViewModel) {
    suspend fun emit(event: ReadyEvent) {
        // Only ReadyEvent is accepted; anything else throws before FocusMenu is emitted.
        if (event != ReadyEvent) {
            throw IllegalStateError(15)
        }
        viewModel.menuCloseEvents.emit(FocusMenu)
    }
}
