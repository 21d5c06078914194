/*
 * Static pairs of a BackgroundTask and a long value (60000 for fastTimer, 1000 for slowTimer),
 * plus mutable slots for each timer's ScheduledFuture.
 */
package app.tracking;

import android.util.Pair;

import app.dispatch2.BackgroundTask;

import java.util.concurrent.ScheduledFuture;

public abstract class TimerConfig {
    public static final Pair fastTimer = new Pair<>(new BackgroundTask(4), 60_000L);
    public static final Pair slowTimer = new Pair<>(new BackgroundTask(5), 1000L);

    public static ScheduledFuture fastTimerFuture = null;
    public static ScheduledFuture slowTimerFuture = null;
}
