/*
 * Base for job handlers that are held either directly as a job's state or inside the job's handler
 * list. As a state, a node always reports itself active and reports no list. Disposing a node
 * first reads the job's current state. A lone node is swapped for the shared empty active state,
 * while a node inside a list is logically removed by marking its next link. Both paths retry with
 * compare-and-set and re-read the state, so concurrent changes are not overwritten.
 */
package app.jobs

import nodes.LockFreeLinkedListNode
import nodes.Removed

abstract class JobNode : LockFreeLinkedListNode(), Disposable, Incomplete {
    /**
     * This must be assigned before dispose, parent or toString runs, because job() reads this
     * lateinit property.
     */
    lateinit var job: CoroutineJob

    final override val isActive: Boolean get() = true
    final override val list: HandlerList? get() = null

    abstract fun isCancellable(): Boolean

    // Either resets the job's state when this node is its only handler,
    // or unlinks this node from the job's handler list.
    final override fun dispose() {
        val owner = job()
        while (true) {
            val stateUpdater = CoroutineJob.stateUpdater
            val state = stateUpdater.get(owner)
            if (state !is JobNode) {
                if (state is Incomplete && state.list != null) {
                    while (true) {
                        val nextUpdater = LockFreeLinkedListNode.nextUpdater
                        val next = nextUpdater.get(this)
                        // A Removed marker means the node is already deleted, and a link back to
                        // itself means it sits in no list.
                        if (next is Removed) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextNode = next as LockFreeLinkedListNode
                        val removedRefUpdater = LockFreeLinkedListNode.removedRefUpdater
                        // The Removed wrapper is cached on the successor and reused, so repeated
                        // attempts do not allocate a new one.
                        var removed = removedRefUpdater.get(nextNode) as Removed?
                        if (removed == null) {
                            removed = Removed(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
                        do {
                            // Replacing next with the wrapped successor marks this node deleted.
                            // If the link changed meanwhile, the outer loop reads it again.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.finishRemove()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // A different single node owns the state, so this node is not registered and nothing
            // changes.
            if (state !== this) {
                break
            }
            val empty = CoroutineUtils.EMPTY_ACTIVE_STATE
            do {
                if (stateUpdater.compareAndSet(owner, state, empty)) {
                    return
                }
            } while (stateUpdater.get(owner) === state)
        }
    }

    abstract fun onCancelled(cause: Throwable?)

    /**
     * By default the parent is the owning job, and subclasses may override it.
     */
    open val parent: ParentJob get() = job()

    fun job() = job
    final override fun toString() = "${javaClass.simpleName}@${CoroutineUtils.hexAddress(this)}[job@${CoroutineUtils.hexAddress(job())}]"
}
