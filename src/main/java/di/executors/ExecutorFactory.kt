/*
 * Component factory that uses its index to look up an Executor registered in the container under
 * one of four qualifiers (IO, lightweight, background, blocking) and wraps it as a coroutine
 * dispatcher. The shared instances fix indexes 0 to 3, and any index above 2 maps to the blocking
 * executor.
 */
package di.executors

import components.ComponentFactory
import components.Qualified
import container.ComponentContainer
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.IoQualifier
import qualifiers.LightweightQualifier

class ExecutorFactory(val index: Int) : ComponentFactory {
    companion object {
        @JvmField val ioExecutor = ExecutorFactory(0)
        @JvmField val lightweightExecutor = ExecutorFactory(1)
        @JvmField val backgroundExecutor = ExecutorFactory(2)
        @JvmField val blockingExecutor = ExecutorFactory(3)
    }

    override fun create(container: ComponentContainer): CoroutineDispatcher {
        return when (index) {
            // The as-cast throws ClassCastException if the looked-up component is not an Executor.
            0 -> container.get(Qualified(IoQualifier::class.java, Executor::class.java)) as Executor
            1 -> container.get(Qualified(LightweightQualifier::class.java, Executor::class.java)) as Executor
            2 -> container.get(Qualified(BackgroundQualifier::class.java, Executor::class.java)) as Executor
            else -> container.get(Qualified(BlockingQualifier::class.java, Executor::class.java)) as Executor
        }.asCoroutineDispatcher()
    }
}
