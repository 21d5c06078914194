/*
 * Dismisses in two steps: if sections are loaded, a dismiss clears them and returns to Idle, and a
 * later dismiss closes the screen.
 */
package app.scheduling

import ui.action.CloseScreen
import ui.action.DismissEvent
import ui.action.Idle
import ui.action.SearchEvent

class EventHandler(
    private val owner: SearchViewModel,
) {
    suspend operator fun invoke(event: SearchEvent) {
        // Only DismissEvent has a branch; other events do nothing.
        when (event) {
            DismissEvent -> {
                if (owner.isSectionsLoaded) {
                    owner.isSectionsLoaded = false
                    owner.state.value = Idle
                } else {
                    owner.events.emit(CloseScreen)
                }
            }
        }
    }
}
