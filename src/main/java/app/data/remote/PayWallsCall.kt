/*
 * Loads the pay walls, passing null as the argument, and returns the mapped packages paired with
 * the bought flag. A failed reply throws ApiException with its code, or 0 when absent.
 */
package app.data.remote

import app.net.ApiException
import app.mapping2.EntityMapper
import app.model.PackageMetadata
import tv.obteza.data.models.rest.EkPackagesRest
import tv.obteza.data.repository.rest.service.PackageService

class PayWallsCall(
    private val repository: RetrofitPolicyLoader,
) {
    suspend operator fun invoke(): Pair<List<PackageMetadata>, Boolean> {
        val response = (repository.service as PackageService).getPayWalls(null)
        if (!response.isSuccess) {
            throw ApiException(response.code ?: 0, response.error)
        }
        val rest = response.response!! as EkPackagesRest
        // A null package list gives an empty list, and a missing flag counts as bought.
        return Pair(
            rest.ekPackages?.map { EntityMapper.packageMetadataFromRest(it) } ?: emptyList(),
            rest.isBought ?: true,
        )
    }
}
