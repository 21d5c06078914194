/*
 * Adds headers to every outgoing request, choosing the set by mode: SDK platform and version,
 * OAuth token headers, or an Authorization header. Every branch rebuilds a RequestSpec from the
 * original method, path, params, urlExtra and encoding with the updated headers, then wraps it as
 * the response.
 */
package network.interceptor

import promise.Interceptor2
import promise.Request2
import promise.RequestSpec
import promise.Response2
import promise.Responses

// mode 0: SDK platform and version headers, 1: OAuth token headers, otherwise: Authorization header.
class HeaderInterceptor(val value: String, val mode: Int): Interceptor2 {

    /**
     * Defaults to mode 0, where value is written as the SDK version.
     */
    constructor(value: String) : this(value, 0)

    override fun intercept(originalRequest: Request2): Response2 {
        return when(mode){
            0 -> {
                val method = originalRequest.method()
                val targetPath = originalRequest.targetPath()
                val params = originalRequest.params()
                val urlExtra = originalRequest.urlExtra()
                val headers = originalRequest.headers()
                // The headers are written into the object returned by headers(), and that object
                // is passed into the new spec.
                headers.putString("X-SDK-PLATFORM", "ANDROID")
                headers.putString("X-SDK-VERSION", value)
                Responses.wrap(RequestSpec(method, targetPath, params, urlExtra, headers, originalRequest.encoding()))
            }
            1 -> {
                val method = originalRequest.method()
                val targetPath = originalRequest.targetPath()
                val params = originalRequest.params()
                val urlExtra = originalRequest.urlExtra()
                val headers = originalRequest.headers()
                headers.putString("Webauth-Authorization", "OAuth $value")
                headers.putString("X-OAuth-Token", value)

                Responses.wrap(RequestSpec(method, targetPath, params, urlExtra, headers, originalRequest.encoding()))
            }
            else -> {
                val method = originalRequest.method()
                val targetPath = originalRequest.targetPath()
                val params = originalRequest.params()
                val urlExtra = originalRequest.urlExtra()
                val headers = originalRequest.headers()
                // An empty value adds no header, and the request is forwarded otherwise unchanged.
                if (value.isNotEmpty()) {
                    headers.putString("Authorization", "OAuth $value")
                }
                Responses.wrap(RequestSpec(method, targetPath, params, urlExtra, headers, originalRequest.encoding()))
            }
        }
    }
}
