/*
 * Runs RateAppLoadJob on the IO dispatcher with the lazily resolved rate-app repository and
 * returns its result.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreSyncJob(private val appSettings: AppSettings) {
    suspend fun run() = appSettings.rateAppRepository.let { rateAppRepository ->
        withContext(Dispatchers.IO) {
            RateAppLoadJob(rateAppRepository).run()
        }
    }
}
