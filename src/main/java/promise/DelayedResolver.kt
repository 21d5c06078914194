/*
 * Promise handler that runs a DelayedAction on the calling thread and resolves with Unit once it
 * returns.
 */
package promise

internal class DelayedResolver(private val task: DelayedAction) : Function3<PromiseScope, Function1<Any?, Unit>, Function1<PromiseException, Unit>, Unit> {
    override fun invoke(scope: PromiseScope, resolve: Function1<Any?, Unit>, reject: Function1<PromiseException, Unit>) {
        task.run()
        resolve(Unit)
        return Unit
    }
}
