/*
 * Writes false under the IS_SHOWN_NOT_GOOD_LINE_DIALOG preference, using the session repository's
 * context.
 */
package app.content

import preferences.PreferenceWriter

class LineDialogFlagReset(
    private val repository: SessionRepository
) {

    suspend operator fun invoke() {
        PreferenceWriter(
            repository.context,
            false,
            "IS_SHOWN_NOT_GOOD_LINE_DIALOG"
        ).write()
    }

}
