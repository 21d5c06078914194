/*
 * Keeps the suspended state of CoroutineUtils.delay; on resumption it stores the result and
 * re-enters delay with itself as the continuation.
 */
package preferences;

import kotlin.coroutines.Continuation;

import retry.CoroutineUtils;

import coroutines.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public int callback;
    public Object result;

    public DelayContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the re-entry as a resumption.
        this.callback |= Integer.MIN_VALUE;
        return CoroutineUtils.delay(null, this);
    }
}
