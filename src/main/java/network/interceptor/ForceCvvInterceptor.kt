/*
 * Rebuilds each request from its own method, path, URL parameters, URL extras, headers and body.
 * When forceCvv is set, it first adds a force-CVV header, then hands the rebuilt spec to
 * Responses.wrap.
 */
package network.interceptor

import promise.Interceptor2
import promise.Request2
import promise.RequestSpec
import promise.Response2
import promise.Responses

class ForceCvvInterceptor(private val forceCvv: Boolean) : Interceptor2 {
    override fun intercept(originalRequest: Request2): Response2? {
        val method = originalRequest.method()
        val path = originalRequest.targetPath()
        val urlParams = originalRequest.params()
        val urlExtra = originalRequest.urlExtra()
        val headers = originalRequest.headersExtra()

        if (forceCvv) {
            // Add header to force CVV card flow
            headers.putNumber(1, "X-SDK-Force-CVV")
        }

        val body = originalRequest.encoding()
        // Apart from the optional header, every part is taken from the original request unchanged.
        val spec = RequestSpec(method, path, urlParams, urlExtra, headers, body)
        return Responses.wrap(spec)
    }
}
