/*
 * Loads the package for a channel inside runRequest, casting the loader's service to TvService and
 * mapping the reply to a package entity.
 */
package app.data.remote

import tv.obteza.data.repository.rest.service.TvService

import app.mapping.toEntityPackage
import app.network.mapResponse
import app.util.runRequest

class GetPackageByChannelTask(
    private val repository: RetrofitLoader,
    private val channelId: Int
) {
    suspend fun run() = runRequest {
        (repository.service as TvService)
            .getPackageByChannel(channelId)
            .mapResponse { it.toEntityPackage() }
    }
}
