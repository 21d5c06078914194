/*
 * Redirects each request aimed at the default API host to the server address held by the
 * repository, switching the scheme to http, then passes it down the chain.
 */
package app.net

import app.content.NetworkRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class HostRedirectInterceptor(
    val networkRepository: NetworkRepository,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val initialHost = "api.service.example"
        // The server is looked up on every request, which blocks the network thread until it
        // returns.
        val newHost = runBlocking { networkRepository.getServer().ip }

        // Requests for the default API host go to the server from the repository over plain http
        if (newHost != initialHost && request.url.host == initialHost) {
            val initialUrl = request.url
            val newUrl = initialUrl.newBuilder()
                .host(newHost)
                .scheme("http")
                .build()
            request = request.newBuilder()
                .url(newUrl)
                .build()
        }

        return chain.proceed(request)
    }
}
