/*
 * Fetches a TV pairing code from the base AuthService and maps it into a String.
 */
package app.data.remote

import app.image.ListUtils
import app.mapping.RemoteMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.data.repository.rest.service.AuthService

class TvPairingCodeLoader(
    private val authServices: AuthServiceHolder,
) {
    /**
     * Switching to Dispatchers.IO runs the request and mapping off the caller's dispatcher.
     */
    suspend fun execute(): String = withContext(Dispatchers.IO) {
        ListUtils.mapResponse(
            (authServices.service as AuthService).getTvPairingCode(),
            RemoteMapper(10),
        )
    }
}
