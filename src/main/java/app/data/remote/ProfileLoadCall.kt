package app.data.remote

import app.coroutines.executeRequest
import app.image.mapResponse
import app.mapping.RemoteMapper

class ProfileLoadCall(private val repository: ProfileRepository) {
    /**
     * Wrapped in executeRequest, unlike the other calls, which invoke the service directly.
     */
    suspend operator fun invoke(): Envelope<List<ProfileEntity>, GenericError> = executeRequest {
        repository.service.getProfile().mapResponse(RemoteMapper(20))
    }
}
