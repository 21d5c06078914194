/*
 * Fetches one package's info by numeric id through PackageService and maps the reply with
 * RemoteMapper(18) into a PackageInfo2.
 */
package app.data.remote

import app.model.PackageInfo2

import app.image.mapResponse
import app.mapping.RemoteMapper
import app.model.PackageMetadata
import tv.obteza.data.repository.rest.service.PackageService

class PackageInfoCall(
    private val repository: RetrofitPolicyLoader,
    private val packageId: Int,
) {
    suspend operator fun invoke(): PackageInfo2 {
        val dto = (repository.service as PackageService).getPackageInfoById(packageId)
        return dto.mapResponse(RemoteMapper(18))
    }
}
