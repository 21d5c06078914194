/*
 * Runnable that does one of two jobs, picked by the constructor through kind: sleep for the delay
 * on the running thread and then resolve a Deferred with Unit, or pass the delay to the
 * DelayHandler held in the c_2 target's b field.
 */
package promise

import io.sentry.internal.debugmeta.c_2
import timing.DelayHandler

internal class DelayedAction private constructor(private val kind: Int, private val delayMillis: Long, private val target: Any?) : Runnable {
    constructor(delayMillis: Long, deferred: Deferred) : this(0, delayMillis, deferred)

    constructor(target: c_2, delayMillis: Long) : this(1, delayMillis, target)

    override fun run() {
        if (kind == 0) {
            val deferred = target as Deferred
            Thread.sleep(delayMillis)
            deferred.resolve(Unit)
            return
        }

        val target = target as c_2
        val resolver = target.b as DelayHandler
        resolver.handle(delayMillis)
    }
}
