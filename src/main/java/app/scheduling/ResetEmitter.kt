/*
 * Switches the owner's shared state to ResultsState without emitting an event.
 */
package app.scheduling

import ui.action.ResultsState

class ResetEmitter(
    private val owner: SearchViewModel,
) {
    suspend operator fun invoke() {
        owner.state.value = ResultsState
    }
}
