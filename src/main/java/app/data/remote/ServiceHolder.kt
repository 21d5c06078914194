/*
 * Creates two Retrofit proxies. ReleaseService uses the main client, VendorAuthService uses the
 * clean client, and both clients must be ApiClientFactory instances.
 */
package app.data.remote

import app.net.ApiClientFactory
import app.net.RestClient
import tv.obteza.data.repository.rest.service.ReleaseService
import tv.obteza.data.repository.rest.service.VendorAuthService

class ServiceHolder(
    restClient: RestClient,
    cleanRestClient: RestClient,
) {
    val releaseService: ReleaseService =
        (restClient as ApiClientFactory).retrofit.create(ReleaseService::class.java)

    val vendorAuthService: VendorAuthService =
        (cleanRestClient as ApiClientFactory).retrofit.create(VendorAuthService::class.java)
}
