// Stand-in for the Cast TV receiver SDK (com.google.android.gms:play-services-cast-tv, not served by the registries
// here): the receiver's media manager, which hands sender media commands to the app's MediaCommandCallback. No Cast
// sender reaches this machine, so it only keeps the callback that commands would go to and the player's media
// session token that status would be reported against. It also tells the Cast load intents from other intents, and hands a media message to the callback.
package com.google.android.gms.cast.tv.media;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import com.google.android.gms.cast.RequestData;
import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * A sender's message on the media namespace (Cast media protocol: type PAUSE, PLAY or SEEK, the seek target
     * currentTime in seconds), handed to the callback; other types, and any message without a callback, are dropped.
     */
    public void onMessageReceived(String senderId, String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        long requestId = json.optLong("requestId");
        JSONObject customData = json.optJSONObject("customData");
        RequestData data = new RequestData() {
            @Override
            public long getRequestId() {
                return requestId;
            }

            @Override
            public JSONObject getCustomData() {
                return customData;
            }
        };
        if (callback == null) return;
        switch (json.getString("type")) {
            case "PAUSE" -> callback.onPause(senderId, data);
            case "PLAY" -> callback.onPlay(senderId, data);
            case "SEEK" -> callback.onSeek(senderId, new SeekRequestData(requestId, customData,
                    json.has("currentTime") ? Long.valueOf(Math.round(json.getDouble("currentTime") * 1000)) : null));
            default -> { }
        }
    }
}
