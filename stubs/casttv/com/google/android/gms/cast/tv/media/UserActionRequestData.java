// Stand-in for the Cast TV receiver SDK (com.google.android.gms:play-services-cast-tv, not served by the registries
// here): a sender's user action request (like, dislike, follow...), named by its action string.
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.RequestData;
import org.json.JSONObject;

public class UserActionRequestData implements RequestData {
    private final long requestId;
    private final JSONObject customData;
    private final String userAction;

    public UserActionRequestData(long requestId, JSONObject customData, String userAction) {
        this.requestId = requestId;
        this.customData = customData;
        this.userAction = userAction;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public JSONObject getCustomData() {
        return customData;
    }

    public String getUserAction() {
        return userAction;
    }
}
