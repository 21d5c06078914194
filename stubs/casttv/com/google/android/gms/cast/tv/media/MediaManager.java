// Stand-in for the Cast TV receiver SDK (com.google.android.gms:play-services-cast-tv, not served by the registries
// here): the receiver's media manager, which hands sender media commands to the app's MediaCommandCallback. No Cast
// sender reaches this machine, so it only keeps the callback that commands would go to.
package com.google.android.gms.cast.tv.media;

public class MediaManager {
    private MediaCommandCallback callback;

    public void setMediaCommandCallback(MediaCommandCallback callback) {
        this.callback = callback;
    }
}
