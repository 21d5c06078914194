package app.content

import app.launch.LaunchAction
import app.parcel.LayoutMode

class NextStepSaver(
    private val repository: SessionRepository,
    private val action: LaunchAction
) {

    /**
     * Stores the action's name under the "NEXT_STEP" key.
     */
    suspend operator fun invoke() {
        LayoutMode.put(repository.context, action.name, "NEXT_STEP")
    }

}
