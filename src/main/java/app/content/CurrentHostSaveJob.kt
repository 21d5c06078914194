package app.content

import preferences.PreferenceReader

/**
 * Uses networkRepository only for its context.
 */
class CurrentHostSaveJob(private val networkRepository: NetworkRepository) {
    // Reads the stored host, falling back to the default one.
    suspend fun run() = PreferenceReader(networkRepository.context, "media-host.example", "CURRENT_HOST").read()
}
