// Stand-in for the Vigo QoE SDK (playback quality measurement, not served by the registries here), under the name the
// app's singleton graph imports it by: the measurement set-up that binding 71 builds from the application context and
// the profile's 32-character key, and that the player's PlaybackController takes as its vigoBootstrapBuilder. No QoE
// server reaches this machine, so it keeps the context and the key and sends nothing.
package app.tracking;

import android.content.Context;

public final class AppInitializer {
    private final Context context;

    private final String key;

    public AppInitializer(Context context, String key) {
        this.context = context.getApplicationContext();
        this.key = key;
    }
}
