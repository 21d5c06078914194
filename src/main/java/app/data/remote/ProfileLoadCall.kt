/*
 * Loads the profile, with no arguments, inside runRequest, mapping the reply with
 * RemoteMapper(20).
 */
package app.data.remote

import app.model.Profile

import app.util.runRequest
import app.image.mapResponse
import app.mapping.RemoteMapper

class ProfileLoadCall(private val repository: ProfileRepository) {
    suspend operator fun invoke(): Profile = runRequest {
        repository.service.getProfile().mapResponse(RemoteMapper(20))
    }
}
