/*
 * Concrete PromiseException with a required message and an optional cause.
 */
package promise

class PromiseFailure(override val message: String, cause: Throwable?) : PromiseException(message, cause) {
    companion object
}
