/*
 * Reads the DOWNLOAD_QUALITY preference via the repository's context, passing 1 as well.
 */
package app.content

import preferences.PreferenceReader

class DownloadQualityLoader(private val settingsRepository: AppConfigRepository) {
    suspend fun run() = PreferenceReader(settingsRepository.context, 1, "DOWNLOAD_QUALITY").read()
}
