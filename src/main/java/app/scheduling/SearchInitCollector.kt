/*
 * Emits InitEvent into the fragment view model's eventFlow from a coroutine.
 */
package app.scheduling

import ui.action.InitEvent

class SearchInitCollector(private val fragment: BrowseFragment) {

    suspend fun emitInit() {
        fragment.lifecycleHooks.eventFlow.emit(InitEvent)
    }
}
