/*
 * Deletes one profile by id and returns the service's reply unchanged.
 */
package app.data.remote

class DeleteProfileCall(
    private val repository: ProfileRepository,
    private val profileId: String,
) {
    suspend operator fun invoke() = repository.service.deleteProfile(profileId)
}
