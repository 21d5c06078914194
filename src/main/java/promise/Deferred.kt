/*
 * Owns a promise built with a no-op handler and settles it from outside, storing the result before
 * cancelling its task.
 */
package promise

internal class Deferred(executorService: TaskExecutor) {
    val promise: Promise = NoOpHandler.NO_OP.let { fn ->
        Promise(executorService, fn)
    }

    fun reject(error: PromiseException) {
        promise.reject(error)
    }

    fun resolve(value: Any?) {
        val promise = promise
        promise.chain.setResult(ValueResult(value))
        promise.task.cancel(true)
    }
}
