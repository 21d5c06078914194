/*
 * Reads the IS_SHOW_DEBUG_MENU preference via the repository's context, passing false as well.
 */
package app.content

import preferences.PreferenceReader

class DebugMenuLoader(private val settingsRepository: AppConfigRepository) {
    suspend fun run() = PreferenceReader(settingsRepository.context, false, "IS_SHOW_DEBUG_MENU").read()
}
