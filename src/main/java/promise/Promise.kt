/*
 * Promise whose handler runs as a FutureTask submitted to the executor as soon as it is
 * constructed. Rejecting stores an ErrorResult, cancels the task, and, when nothing has been
 * chained on, passes the error to each shared handler.
 */
package promise

import collections.CollectionUtils
import io.sentry.W0_2
import java.util.concurrent.FutureTask

internal class Promise(
    executorService: TaskExecutor,
    function: Function3<PromiseScope, Function1<Any?, Unit>, Function1<PromiseException, Unit>, Unit>
) : BasePromise(executorService) {
    val task: FutureTask<Unit> = FutureTask(
        W0_2(
            function,
            this
        )
    )

    init {
        executorService.execute(task)
    }

    fun reject(error: PromiseException) {
        chain.setResult(ErrorResult(error))
        // Cancels with interruption enabled, so a handler still running on an executor thread is
        // interrupted.
        task.cancel(true)

        // Nothing is chained onto this promise, so the error goes to the shared handlers
        if (!this.chained) {
            val pool = PromiseChain.POOL.handlers
            for (function in CollectionUtils.toSet(pool as LinkedHashSet<Function1<PromiseException, Unit>>)) {
                function(error)
            }
        }
    }
}
