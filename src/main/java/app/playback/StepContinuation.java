/*
 * Holds the locals and resume result of sendWatchFinish between suspension points. invokeSuspend
 * stores the result, sets bit 31 of state while keeping its lower bits, and re-enters that method
 * on owner2.
 */
package app.playback;

import app.model.EkInfo;
import app.model.Episode;

import coroutines.Continuation2;

public final class StepContinuation extends Continuation2 {
    public PlaybackTracker owner;
    public Object result;
    public EkInfo stateHolder;
    public Episode step;
    public Object data;
    public int index;
    public int count;
    public int size;
    public int offset;
    public int limit;
    public int position;
    public int total;
    public int state;

    /**
     * The tracker given to the constructor; resumption goes through this field.
     */
    public final PlaybackTracker owner2;
    public StepContinuation(PlaybackTracker owner, Continuation2 continuation) {
        super(continuation);
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner2.sendWatchFinish(this);
    }
}
