/*
 * Result carrying a failure; its text shows only the error message.
 */
package promise

internal class ErrorResult(val error: PromiseException) : PromiseResult() {
    override fun toString(): String = "Error[" + this.error.message + "]"
}
