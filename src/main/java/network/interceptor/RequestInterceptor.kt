/*
 * Answers each request itself. It copies method, path, body, headers, query and encoding into a
 * RequestSpec and returns the Responses.forRequest result for it.
 */
package network.interceptor

import java.util.Objects
import promise.Interceptor2
import promise.Request2
import promise.Response2
import promise.RequestSpec
import promise.Responses

internal class RequestInterceptor : Interceptor2 {
    override fun intercept(originalRequest: Request2): Response2 {
        return Responses.forRequest(
            RequestSpec(
                originalRequest.method(),
                originalRequest.path(),
                originalRequest.body(),
                Objects.requireNonNull(
                    originalRequest.headers()
                ),
                originalRequest.query(),
                originalRequest.encoding()
            )
        )
    }
}
