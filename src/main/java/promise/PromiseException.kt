/*
 * Base runtime exception for promise failures, carrying a message and optional cause.
 */
package promise

open class PromiseException(open override val message: String, cause: Throwable?) : RuntimeException(message, cause)
