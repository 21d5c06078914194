/*
 * Writes 0 under the APPLICATION_OPEN_COUNT preference through the owner's context and returns the
 * write's result.
 */
package app.content

import preferences.PreferenceWriter

class OpenCountInitCoroutine(
    private val owner: RateAppRepository
) {

    suspend operator fun invoke() = PreferenceWriter(owner.context, 0, "APPLICATION_OPEN_COUNT").write()

}
