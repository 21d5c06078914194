/*
 * Links a new promise onto an existing one: each call creates a Deferred, registers a
 * ChainCallback on the source's result holder with the same executor, and records the Deferred's
 * promise as a child. then and recover differ only in where the handler sits among the
 * ChainCallback arguments.
 */
package promise

import app.bridge.wrapper.RealmMediator
import callbacks.ChainCallback

internal abstract class PromiseChain(val executor: TaskExecutor) : PromiseScope() {
    fun then(resolve: Function1<Any?, Any?>, reject: Function1<Any?, Any?>? = null): Promise {
        val promise = this as BasePromise
        // Once chained, Promise.reject no longer sends errors to the shared handlers.
        promise.chained = true
        val deferred = Deferred(this.executor)
        val step = ChainCallback(promise, resolve, deferred, reject)
        promise.chain.addCallback(step, this.executor)
        promise.children.add(deferred.promise)
        return deferred.promise
    }

    fun recover(resolve: Function1<Any?, Any?>, reject: Function1<Any?, Any?>? = null): Promise {
        val promise = this as BasePromise
        promise.chained = true
        val deferred = Deferred(this.executor)
        val step = ChainCallback(promise, deferred, resolve, reject)
        promise.chain.addCallback(step, this.executor)
        promise.children.add(deferred.promise)
        return deferred.promise
    }

    companion object {
        val POOL: RealmMediator = RealmMediator(16)
    }
}
