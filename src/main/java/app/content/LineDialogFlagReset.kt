package app.content

import app.parcel.LayoutMode

class LineDialogFlagReset(
    private val repository: SessionRepository
) {

    /**
     * Writes false under "IS_SHOWN_NOT_GOOD_LINE_DIALOG".
     */
    suspend operator fun invoke() {
        LayoutMode.put(
            repository.context,
            false,
            "IS_SHOWN_NOT_GOOD_LINE_DIALOG"
        )
    }

}
