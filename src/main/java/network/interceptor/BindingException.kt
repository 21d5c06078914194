/*
 * PaymentException subtype for binding errors that passes all four constructor arguments
 * unchanged.
 */
package network.interceptor

open class BindingException(
    kind: Int,
    trigger: Int,
    statusCode: Int?,
    text: String,
) : PaymentException(kind, trigger, statusCode, text)
