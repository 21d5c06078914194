/*
 * Keeps the suspended state of CoroutineUtils.retry; the attempt, delay, interval and callback
 * fields carry its locals across suspension points.
 */
package preferences;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import retry.CoroutineUtils;

import coroutines.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public int maxAttempts;
    public Object result;
    public int attempt;
    public int delayMs;
    public Function1 callback;
    public long interval;

    public RetryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on maxAttempts marks the re-entry as a resumption of the saved state.
        this.maxAttempts |= Integer.MIN_VALUE;
        return CoroutineUtils.retry(0L, 0, null, this);
    }
}
