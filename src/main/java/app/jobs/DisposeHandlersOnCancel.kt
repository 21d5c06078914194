/*
 * Cancellation handler that disposes each node's handle in array order, whatever the cancellation
 * cause.
 */
package app.jobs

class DisposeHandlersOnCancel(val handles: Array<HandleNode>) : CancelHandler {
    override fun onCancel(cause: Throwable?) {
        disposeAll()
    }

    fun disposeAll() {
        handles.forEach { it.handle.dispose() }
    }

    override fun toString() = "DisposeHandlersOnCancel[$handles]"
}
