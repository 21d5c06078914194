package app.data.remote

import app.image.ListUtils
import app.mapping.RemoteMapper
import app.util.CoroutineUtils
import tv.obteza.data.repository.rest.service.AuthService

class TvPairingCodeLoader(
    private val authServices: AuthServiceHolder,
) {
    /**
     * The request and its mapping both run inside CoroutineUtils.withIoContext.
     */
    suspend fun execute() = CoroutineUtils.withIoContext {
        ListUtils.mapResponse(
            (authServices.service as AuthService).getTvPairingCode(),
            RemoteMapper(10),
        )
    }
}
