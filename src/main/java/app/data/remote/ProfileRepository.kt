/*
 * Builds a ProfileService from the RestClient's Retrofit instance. The cast requires the client to
 * be an ApiClientFactory.
 */
package app.data.remote

import app.net.ApiClientFactory
import app.net.RestClient
import tv.obteza.data.repository.rest.service.ProfileService

class ProfileRepository(restClient: RestClient) {
    val service = (restClient as ApiClientFactory).retrofit.create(ProfileService::class.java)
}
