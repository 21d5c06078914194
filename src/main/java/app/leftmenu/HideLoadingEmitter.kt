/*
 * Suspends while emitting BackPressState(false) on the view model's menuCloseEvents.
 */
package app.leftmenu

import menuevents.BackPressState

class HideLoadingEmitter(val viewModel: LeftMenuViewModel) {
    suspend fun emit() {
        viewModel.menuCloseEvents.emit(BackPressState(false))
    }
}
