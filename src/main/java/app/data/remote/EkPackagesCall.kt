/*
 * Fetches the packages for one package key through PackageService and maps the reply with
 * RemoteMapper(17) into PackageMetadata entries.
 */
package app.data.remote

import app.image.mapResponse
import app.mapping.RemoteMapper
import app.model.PackageMetadata
import tv.obteza.data.repository.rest.service.PackageService

class EkPackagesCall(
    private val repository: RetrofitPolicyLoader,
    private val packageKey: String,
) {
    suspend operator fun invoke(): List<PackageMetadata> {
        val dto = (repository.service as PackageService).getEkPackages(packageKey)
        return dto.mapResponse(RemoteMapper(17))
    }
}
