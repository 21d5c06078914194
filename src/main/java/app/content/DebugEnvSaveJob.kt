package app.content

import app.prefs.writePreference

class DebugEnvSaveJob(private val settingsRepository: AppConfigRepository, private val enabled: Boolean) {
    suspend fun run() {
        // Stored under the key DebugEnvLoader reads, so later loads return this value.
        writePreference(settingsRepository.context, enabled, "IS_APP_ENV_DEBUG")
    }
}
