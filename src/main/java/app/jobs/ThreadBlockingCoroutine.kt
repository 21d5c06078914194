/*
 * Coroutine bound to one thread. Resuming it wakes that thread with unpark, unless the resume
 * already runs on that thread.
 */
package app.jobs

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class ThreadBlockingCoroutine(
    context: CoroutineContext,
    val thread: Thread,
    val owner: EventLoop
) : CoroutineBase(context, true) {

    override fun unparkOnResume(v: Any?) {
        val thread = this.thread
        if (Thread.currentThread() != thread) LockSupport.unpark(thread)
    }
}
