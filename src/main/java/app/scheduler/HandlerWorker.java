/*
 * RxJava worker that posts tasks to one Handler and can cancel all of them at once. Each message
 * is tagged with the worker itself, so dispose can remove every pending one by that token.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import app.disposables.NoOpDisposable;
import app.reactive.SchedulerWorker;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends SchedulerWorker {
    /**
     * Volatile so that a dispose on another thread is seen by both checks in schedule.
     */
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override // SchedulerWorker
    public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        boolean isDisposed = this.disposed;
        NoOpDisposable empty = NoOpDisposable.INSTANCE;
        // Once disposed, no message is posted at all, and callers get the shared no-op disposable.
        if (isDisposed) {
            return empty;
        }
        Handler handler = this.handler;
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, run);
        Message obtain = Message.obtain(handler, scheduledRunnable);
        // Tagging the message with this worker is what lets removeCallbacksAndMessages(this) in
        // dispose find it.
        obtain.obj = this;
        this.handler.sendMessageDelayed(obtain, unit.toMillis(delay));
        // Re-checks after posting: if dispose ran between the first check and sendMessageDelayed,
        // the just-posted task is removed and the no-op disposable is returned instead.
        if (!this.disposed) {
            return scheduledRunnable;
        }
        this.handler.removeCallbacks(scheduledRunnable);
        return empty;
    }

    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }
}
