// Stand-in for the Cast TV receiver SDK (com.google.android.gms:play-services-cast-tv, not served by the registries
// here): the receiver's media manager, which hands sender media commands to the app's MediaCommandCallback. No Cast
// sender reaches this machine, so it only keeps the callback that commands would go to and the player's media
// session token that status would be reported against. It also tells the Cast load intents from other intents.
package com.google.android.gms.cast.tv.media;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaManager {
    private MediaCommandCallback callback;
    private MediaSessionCompat.Token sessionToken;

    public void setMediaCommandCallback(MediaCommandCallback callback) {
        this.callback = callback;
    }

    /** The media session of the player that is showing now; null clears it. */
    public void setSessionCompatToken(MediaSessionCompat.Token token) {
        this.sessionToken = token;
    }

    /**
     * Whether the intent is a Cast load intent, that is, carries the sender's load request
     * (extra com.google.android.gms.cast.tv.extra.LOAD_REQUEST_DATA); any other intent is not the SDK's.
     */
    public boolean onNewIntent(Intent intent) {
        return intent != null && intent.hasExtra("com.google.android.gms.cast.tv.extra.LOAD_REQUEST_DATA");
    }
}
