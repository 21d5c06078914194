/*
 * Marks sections as not loaded and returns shared state to Idle.
 */
package app.scheduling

import ui.action.Idle

class FlagResetter(
    private val owner: SearchViewModel,
) {
    suspend operator fun invoke() {
        owner.isSectionsLoaded = false
        owner.state.value = Idle
    }
}
