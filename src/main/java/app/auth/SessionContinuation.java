/*
 * Saves the suspended state of StreamRepository.retryWithPolicy so the call can continue where it
 * stopped. On resumption the delivered result is stored and control re-enters retryWithPolicy with
 * this object as its continuation, while the other fields carry its locals across suspension
 * points.
 */
package app.auth;

import app.jobs.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import coroutines.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public int pageIndex;
    public final StreamRepository owner;
    public int result;
    public Object pendingValue;
    public int retryCount;
    public Function1 onSuccess;
    public Function2 action;
    public CoroutineScope onUpdate;

    public SessionContinuation(StreamRepository streamRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = streamRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingValue = result;
        // Setting the sign bit marks the re-entry as a resumption, following the Kotlin coroutine
        // label convention.
        this.pageIndex |= Integer.MIN_VALUE;
        return StreamRepository.retryWithPolicy(this.owner, null, 0, null, null, this);
    }
}
