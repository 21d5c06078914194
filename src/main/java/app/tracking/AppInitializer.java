/*
 * Constructor-only setup. It keeps the context through a WeakReference, installs a fresh
 * ActivityStack in AppContext for App2.appInForeground to read, constructs a PlayerIntents for the
 * context, and hands AppContext.app to the process lifecycle registry.
 */
package app.tracking;

import android.content.Context;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.cellinfo.PlayerIntents;

import java.lang.ref.WeakReference;

import sf.ActivityStack;

public final class AppInitializer {
    public final WeakReference context;

    public final String name;

    public AppInitializer(Context context, String name) {
        this.context = new WeakReference(context);
        this.name = name;
        AppContext.activityStack = new ActivityStack(0);
        new PlayerIntents(context);
        Context appContext = AppContext.context;
        App2 app = AppContext.app;
        LifecycleRegistry registry = ProcessLifecycleOwner.i.f;
        app.getClass();
        registry.a(app);
    }
}
