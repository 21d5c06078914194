package app.service

import app.net.ApiClientFactory
import app.net.RestClient

/**
 * Base of the REST holders: creates one Retrofit service of the given class from the client,
 * which must be an ApiClientFactory.
 */
open class ServiceHolder<T>(cls: Class<T>, restClient: RestClient) {
    val service: T = (restClient as ApiClientFactory).retrofit.create(cls)
}
