/*
 * Carries the locals and resume result of PlaybackTracker.sendWatchStart across suspension. On
 * resume it sets bit 31 of state and calls that static method again with owner and itself.
 */
package app.playback;

import app.model.EkInfo;
import app.model.Episode;

import coroutines.Continuation2;

public final class ResumeContinuation extends Continuation2 {
    public final PlaybackTracker owner;
    public PlaybackTracker owner2;
    public int state;
    public Object result;
    public EkInfo stateHolder;
    public Episode step;
    public int index;

    public ResumeContinuation(PlaybackTracker owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state = this.state | Integer.MIN_VALUE;
        return PlaybackTracker.sendWatchStart(this.owner, this);
    }
}
