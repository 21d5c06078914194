/*
 * Wraps a binding id, with an empty companion object named Serializer.
 */
package network.interceptor

class PaymentBinding(val bindingId: String) {

    companion object Serializer
}
