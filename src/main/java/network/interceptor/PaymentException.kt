/*
 * Promise failure that carries a message and an integer errorCode but no cause, with DEFAULT_CODE
 * set to 0.
 */
package network.interceptor

import promise.PromiseException

internal class PaymentException(message: String, val errorCode: Int) : PromiseException(message, null) {
    companion object {
        const val DEFAULT_CODE = 0
    }
}
