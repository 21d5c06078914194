/*
 * Writes the enabled flag under IS_APP_ENV_DEBUG, which is the same key DebugEnvLoader reads.
 */
package app.content

import preferences.PreferenceWriter

class DebugEnvSaveJob(private val settingsRepository: AppConfigRepository, private val enabled: Boolean) {
    suspend fun run() {
        PreferenceWriter(settingsRepository.context, enabled, "IS_APP_ENV_DEBUG").write()
    }
}
