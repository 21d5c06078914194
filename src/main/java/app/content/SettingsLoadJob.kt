/*
 * Loads config via settingsRepository, which is resolved from its provider on first access.
 */
package app.content

class SettingsLoadJob(private val appSettings: AppSettings) {
    suspend fun run() = appSettings.settingsRepository.loadConfig()
}
