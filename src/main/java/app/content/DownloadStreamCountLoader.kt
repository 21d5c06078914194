/*
 * Reads the DOWNLOAD_STREAM_COUNT preference via the repository's context, passing 3 as well.
 */
package app.content

import preferences.PreferenceReader

class DownloadStreamCountLoader(private val settingsRepository: AppConfigRepository) {
    suspend fun run() = PreferenceReader(settingsRepository.context, 3, "DOWNLOAD_STREAM_COUNT").read()
}
