/*
 * Sets the User-Agent header of each request passing through to the value held in ClientInfo, then
 * forwards the rebuilt request down the chain.
 */
package app.logging

import app.network.ClientInfo
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor that sets the provided user-agent on HTTP requests.
 */
class UserAgentInterceptor(
    @JvmField val settings: ClientInfo
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any User-Agent value already present.
        val newRequest = request.newBuilder()
            .header("User-Agent", settings.userAgent.value)
            .build()
        return chain.proceed(newRequest)
    }
}
