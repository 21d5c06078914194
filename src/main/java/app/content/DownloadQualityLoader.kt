package app.content

import app.prefs.readPreference

class DownloadQualityLoader(private val settingsRepository: AppConfigRepository) {
    /**
     * Returns 1 when DOWNLOAD_QUALITY has not been stored.
     */
    suspend fun run() = readPreference(settingsRepository.context, 1, "DOWNLOAD_QUALITY")
}
