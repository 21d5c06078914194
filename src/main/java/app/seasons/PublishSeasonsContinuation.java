/*
 * Saved state for a suspended ContentViewModel.publishSeasonsAndEpisodes call. Resuming stores the
 * result, sets label's top bit while keeping its low bits, and re-enters that method with this
 * object and a null first argument.
 */
package app.seasons;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishSeasonsContinuation extends ContinuationImpl {
    public ContentViewModel viewModel;
    public Map map;
    public Object result;
    public int label;
    public final ContentViewModel owner;

    public PublishSeasonsContinuation(ContentViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.publishSeasonsAndEpisodes(null, this);
    }
}
