/*
 * Abstract promise failure that holds kind, trigger and an optional status code beside its
 * message.
 */
package network.interceptor

import promise.PromiseException

internal abstract class PaymentFailure(val kind: Int, val trigger: Int, val statusCode: Int?, message: String): PromiseException(message, null)
