/*
 * Serves as the flatMap step in ResponseParser. Given the parsed BaseResponse2, it runs a
 * PaymentResponseMapper of the same kind over the stored JSON, and any kind other than 0, 1 or 2
 * selects mapper kind 3.
 */
package network.interceptor

import io.sentry.config.t
import promise.JsonValue

internal class PaymentRequestFactory(private val json: JsonValue, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> json.t(PaymentResponseMapper(o as BaseResponse2, 0))
        1 -> json.t(PaymentResponseMapper(o as BaseResponse2, 1))
        2 -> json.t(PaymentResponseMapper(o as BaseResponse2, 2))
        else -> json.t(PaymentResponseMapper(o as BaseResponse2, 3))
    }
}
