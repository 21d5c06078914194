/*
 * Wraps a task posted to a Handler so it can be cancelled as a Disposable, and so its failures go
 * to SharedUtils.reportUncaughtError.
 */
package app.scheduler;

import android.os.Handler;

import io.reactivex.disposables.Disposable;

import app.util.SharedUtils;

public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable task;

    public ScheduledRunnable(Handler handler, Runnable run) {
        this.handler = handler;
        this.task = run;
    }

    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
        // Removes only pending posts of this wrapper; a run already in progress is not
        // interrupted.
        this.handler.removeCallbacks(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Any Throwable is caught here, so none escapes run into the handler's message loop.
            this.task.run();
        } catch (Throwable th) {
            SharedUtils.reportUncaughtError(th);
        }
    }
}
