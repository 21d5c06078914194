package app.content

import app.parcel.LayoutMode

class OpenCountInitCoroutine(
    private val owner: PreferencesStore
) {

    /**
     * Stores 0 under "APPLICATION_OPEN_COUNT" on the caller's dispatcher, with no context switch.
     */
    suspend operator fun invoke() = LayoutMode.putInt(owner.context, 0, "APPLICATION_OPEN_COUNT")

}
