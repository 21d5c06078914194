package network.interceptor

import app.billing2.DispatchFunction0
import app.dispatch.SwitchLambda
import promise.Interceptor2
import promise.PromiseChain
import promise.Request2
import promise.Response2

class LazyResponseInterceptor(
    val responseSupplier: DispatchFunction0,
    val tag: String?
) : Interceptor2 {
    /**
     * The response is produced only when intercept runs, and the incoming request is never passed
     * to the supplier.
     */
    override fun intercept(originalRequest: Request2): Response2 {
        val response = responseSupplier.invoke() as Response2
        // Failures go to a handler that keeps the original request and this interceptor.
        return (response as PromiseChain).recover(SwitchLambda(originalRequest, 23, this))
    }
}
