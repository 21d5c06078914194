package app.content

import app.prefs.readPreference

class DebugEnvLoader(private val settingsRepository: AppConfigRepository) {
    /**
     * The debug environment stays off while IS_APP_ENV_DEBUG is unset.
     */
    suspend fun run() = readPreference(settingsRepository.context, false, "IS_APP_ENV_DEBUG")
}
