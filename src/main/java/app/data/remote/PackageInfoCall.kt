package app.data.remote

import app.image.mapResponse
import app.mapping.RemoteMapper
import app.model.PackageMetadata
import tv.obteza.data.repository.rest.service.PackageService

class PackageInfoCall(
    private val repository: RetrofitPolicyLoader,
    private val packageId: Int,
) {
    suspend operator fun invoke(): Envelope<List<PackageMetadata>, GenericError> {
        // Looks up by numeric id. The cast throws if the service is not a PackageService.
        val dto = (repository.service as PackageService).getPackageInfoById(packageId)
        return dto.mapResponse(RemoteMapper(18))
    }
}
