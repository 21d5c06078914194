/*
 * Application class that wraps its own onCreate in a pair of AppStartMetrics calls and, as a
 * LifecycleObserver, reacts to ON_START. On start it takes one key from the
 * AppContext.activityStack entries map. With no key it sets the static initialized flag; otherwise
 * it runs a ReleaseQualityInfo task for that key on the AsyncTask thread pool.
 */
package app.tracking;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.sentry.android.core.performance.AppStartMetrics;

import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import sf.ActivityStack;

public final class App2 extends Application implements LifecycleObserver {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public final void onCreate() {
        // The two AppStartMetrics calls bracket super.onCreate, so keep the base startup between
        // them.
        AppStartMetrics.c(this);
        super.onCreate();
        AppStartMetrics.d(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void appInBackground() {
        Context ctx = AppContext.context;
        int count = NetworkProbe.instanceCount;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void appInForeground() {
        String topActivity = null;
        ActivityStack activityStack = AppContext.activityStack;
        try {
            // The entries map is a HashMap, so the key returned is whichever its iterator yields
            // first, not necessarily the latest activity. An empty map throws
            // NoSuchElementException, which leaves topActivity null.
            topActivity = (String) ((HashMap) activityStack.entries).keySet().iterator()
                    .next();
        } catch (NoSuchElementException ignored) {
            /* NOP */
        }

        if (topActivity == null) {
            App2.initialized.set(true);
        } else {
            Context ctx = AppContext.context;
            AtomicInteger counter = PaywallEvent.counter;
            ReleaseQualityInfo getAppsTask = new ReleaseQualityInfo(topActivity);
            Context ctx2 = AppContext.context;
            getAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        int count = NetworkProbe.instanceCount;
    }
}
