/*
 * Saved state for a suspended ContentViewModel.loadContentState call. Resuming stores the result,
 * sets label's top bit while keeping its low bits, and re-enters that static method with the owner
 * and this object.
 */
package app.seasons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContentStateContinuation extends ContinuationImpl {
    public ContentViewModel viewModel;
    public Object data;
    public Object result;
    public int label;
    public final ContentViewModel owner;

    public LoadContentStateContinuation(ContentViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContentViewModel.loadContentState(this.owner, this);
    }
}
