package app.content

import app.prefs.readPreference

class DownloadStreamCountLoader(private val settingsRepository: AppConfigRepository) {
    /**
     * Returns 3 when DOWNLOAD_STREAM_COUNT has not been stored.
     */
    suspend fun run() = readPreference(settingsRepository.context, 3, "DOWNLOAD_STREAM_COUNT")
}
