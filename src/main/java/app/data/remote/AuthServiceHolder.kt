/*
 * Builds the AuthService proxies: the base holder creates one on restClient, and each field below
 * creates another on a different client.
 */
package app.data.remote

import app.service.ServiceHolder as BaseServiceHolder
import app.net.ApiClientFactory
import app.net.RestClient
import com.google.gson.Gson
import tv.obteza.data.repository.rest.service.AuthService

class AuthServiceHolder(
    restClient: RestClient,
    withoutAuthRestClient: RestClient,
    cleanRestClient: RestClient,
    withoutSslCheckRestClient: RestClient,
    gson: Gson,
) : BaseServiceHolder<AuthService>(AuthService::class.java, restClient) {

    /**
     * Every client passed in must be an ApiClientFactory, or construction fails with
     * ClassCastException.
     */
    val authServiceNoAuth: AuthService =
        (withoutAuthRestClient as ApiClientFactory).retrofit.create(AuthService::class.java)

    val authServiceClean: AuthService =
        (cleanRestClient as ApiClientFactory).retrofit.create(AuthService::class.java)

    val authServiceNoSslCheck: AuthService =
        (withoutSslCheckRestClient as ApiClientFactory).retrofit.create(AuthService::class.java)
}
