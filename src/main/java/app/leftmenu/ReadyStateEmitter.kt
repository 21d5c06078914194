/*
 * Accepts only ReadyEvent and throws NoWhenBranchMatchedException for anything else; it answers by
 * emitting FocusMenu on menuCloseEvents.
 */
package app.leftmenu

import menuevents.FocusMenu
import menuevents.ReadyEvent

class ReadyStateEmitter(val viewModel: LeftMenuViewModel) {
    suspend fun emit(event: ReadyEvent) {
        if (event != ReadyEvent) {
            throw NoWhenBranchMatchedException()
        }
        viewModel.menuCloseEvents.emit(FocusMenu)
    }
}
