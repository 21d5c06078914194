/*
 * Builds the shared main-thread scheduler once, during class initialization, from
 * DefaultSchedulerSupplier.
 */
package app.scheduler;

import app.exceptions.ExceptionUtils;

public abstract class MainSchedulers {
    public static final HandlerScheduler mainScheduler;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = DefaultSchedulerSupplier.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            // A null scheduler, or any other failure, goes through ExceptionUtils.wrapOrThrow and
            // is thrown, so class initialization fails.
            throw ExceptionUtils.wrapOrThrow(th);
        }
        mainScheduler = scheduler;
    }
}
