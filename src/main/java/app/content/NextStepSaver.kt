/*
 * Writes the launch action's name under the NEXT_STEP preference; SessionRepository.next invokes
 * it with the chosen destination.
 */
package app.content

import preferences.PreferenceWriter
import screens.LaunchAction

class NextStepSaver(
    private val repository: SessionRepository,
    private val action: LaunchAction
) {

    suspend operator fun invoke() {
        PreferenceWriter(repository.context, action.name, "NEXT_STEP").write()
    }

}
