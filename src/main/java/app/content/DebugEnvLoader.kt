/*
 * Reads the IS_APP_ENV_DEBUG preference via the repository's context, passing false as well.
 */
package app.content

import preferences.PreferenceReader

class DebugEnvLoader(private val settingsRepository: AppConfigRepository) {
    suspend fun run() = PreferenceReader(settingsRepository.context, false, "IS_APP_ENV_DEBUG").read()
}
