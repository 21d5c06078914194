/*
 * Holds the state every promise shares: the result holder that callbacks read, promises derived
 * from it, and whether anything was chained onto it.
 */
package promise

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import results.ResultHolder

internal abstract class BasePromise(executorService: TaskExecutor) : PromiseChain(executorService) {
    val chain = ResultHolder()
    val children = ArrayList<Promise>()
    var chained: Boolean = false

    companion object {
        val instanceCount = AtomicInteger(0)
    }

    init {
        instanceCount.getAndIncrement()
    }
}
