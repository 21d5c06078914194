/*
 * Stores the locals and resume result of PlaybackTracker.updatePlayback across suspension. On
 * resume it re-enters that method, passing itself and placeholder arguments.
 */
package app.playback;

import app.model.EkInfo;

import coroutines.Continuation2;

public final class CallContinuation extends Continuation2 {
    public final PlaybackTracker owner;
    public int state;
    public Object result;
    public EkInfo stateHolder;
    public int count;
    public int index;
    public boolean flag;
    public Object data;

    public CallContinuation(PlaybackTracker owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and leaves the lower bits of state intact.
        this.state = this.state | Integer.MIN_VALUE;
        return this.owner.updatePlayback(0, 0, false, false, this);
    }
}
