// Stand-in for the Cast TV receiver SDK (com.google.android.gms:play-services-cast-tv, not served by the registries
// here): the receiver context as the app's start creates it. No Cast sender or host service reaches this machine, so
// it keeps the application context and connects to nothing.
package com.google.android.gms.cast.tv;

import android.content.Context;
import com.google.android.gms.cast.tv.media.MediaManager;
import java.util.ArrayList;
import java.util.List;

public class CastReceiverContext {
    private static CastReceiverContext instance;

    private final Context context;
    private final MediaManager mediaManager = new MediaManager();
    private final List<EventCallback> eventCallbacks = new ArrayList<>();

    /** Receives the receiver's events; the default of each event does nothing. */
    public abstract static class EventCallback {
        /** A sender asked to stop the receiver application. */
        public void onStopApplication() {
        }
    }

    private CastReceiverContext(Context context) {
        this.context = context;
    }

    /** Creates the one receiver context of the process; later calls keep the first. */
    public static synchronized void initInstance(Context context) {
        if (instance == null) {
            instance = new CastReceiverContext(context.getApplicationContext());
        }
    }

    /** The receiver context that initInstance created, or null before it. */
    public static synchronized CastReceiverContext getInstance() {
        return instance;
    }

    /** The media manager of this receiver, one per receiver context. */
    public MediaManager getMediaManager() {
        return mediaManager;
    }

    /** Adds a callback for the receiver's events; it stays until unregisterEventCallback. */
    public void registerEventCallback(EventCallback callback) {
        eventCallbacks.add(callback);
    }

    public void unregisterEventCallback(EventCallback callback) {
        eventCallbacks.remove(callback);
    }
}
