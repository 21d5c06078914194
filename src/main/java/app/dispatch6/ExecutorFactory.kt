/*
 * Builds a coroutine dispatcher from an executor that it fetches from the component container. The
 * factory's kind picks the qualifier used for that lookup. create is the only entry point, and the
 * companion holds one shared instance per kind.
 */
package app.dispatch6

import component.ComponentFactory
import component.Qualified
import container.ComponentContainer
import app.jobs.CoroutineUtils
import qualifier.BackgroundQualifier
import qualifier.BlockingQualifier
import qualifier.IoQualifier
import qualifier.LightweightQualifier
import java.util.concurrent.Executor

class ExecutorFactory(
    @JvmField val kind: Int
) : ComponentFactory {

    override fun create(container: ComponentContainer): Any {
        // Kinds 0, 1 and 2 ask for the Blocking, Lightweight and Background qualified executors,
        // and any other kind asks for the Io one. A container value that isn't an Executor throws
        // ClassCastException.
        return when (kind) {
            0 -> CoroutineUtils.asDispatcher(
                container.get(Qualified(BlockingQualifier::class.java, Executor::class.java)) as Executor
            )
            1 -> CoroutineUtils.asDispatcher(
                container.get(Qualified(LightweightQualifier::class.java, Executor::class.java)) as Executor
            )
            2 -> CoroutineUtils.asDispatcher(
                container.get(Qualified(BackgroundQualifier::class.java, Executor::class.java)) as Executor
            )
            else -> CoroutineUtils.asDispatcher(
                container.get(Qualified(IoQualifier::class.java, Executor::class.java)) as Executor
            )
        }
    }

    companion object {
        @JvmField val BLOCKING: ExecutorFactory = ExecutorFactory(0)
        @JvmField val LIGHTWEIGHT: ExecutorFactory = ExecutorFactory(1)
        @JvmField val BACKGROUND: ExecutorFactory = ExecutorFactory(2)
        /**
         * UI has kind 3, which falls to the else branch, so it yields a dispatcher over the
         * IoQualifier executor.
         */
        @JvmField val UI: ExecutorFactory = ExecutorFactory(3)
    }
}
