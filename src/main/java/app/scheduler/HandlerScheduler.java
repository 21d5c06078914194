/*
 * Adapts an Android Handler to an RxJava Scheduler. Direct tasks are posted as delayed messages
 * whose callback is a ScheduledRunnable, and workers are HandlerWorker instances that share the
 * same handler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import app.reactive.SchedulerWorker;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.Scheduler
    public final SchedulerWorker b() {
        return new HandlerWorker(this.handler);
    }

    @Override // io.reactivex.Scheduler
    public final Disposable d(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, run);
        handler.sendMessageDelayed(Message.obtain(handler, scheduledRunnable), unit.toMillis(delay));
        return scheduledRunnable;
    }
}
