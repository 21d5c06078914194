/*
 * Resolves the fragment's LeftMenuViewModel through its lazy delegate, then emits ReadyEvent on
 * menuOpenEvents.
 */
package app.leftmenu

import menuevents.ReadyEvent

class InitialStateEmitter(val fragment: MainPageFragment) {
    suspend fun emit() {
        val viewModel = fragment.viewModelDelegate.value as LeftMenuViewModel
        viewModel.menuOpenEvents.emit(ReadyEvent)
    }
}
