// Stand-in for the Cast TV receiver SDK (com.google.android.gms:play-services-cast-tv, not served by the registries
// here): the receiver context as the app's start creates it. No Cast sender or host service reaches this machine, so
// it keeps the application context and connects to nothing.
package com.google.android.gms.cast.tv;

import android.content.Context;
import com.google.android.gms.cast.tv.media.MediaManager;

public class CastReceiverContext {
    private static CastReceiverContext instance;

    private final Context context;
    private final MediaManager mediaManager = new MediaManager();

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
}
