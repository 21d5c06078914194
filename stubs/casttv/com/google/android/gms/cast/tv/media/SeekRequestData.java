// Stand-in for the Cast TV receiver SDK (com.google.android.gms:play-services-cast-tv, not served by the registries
// here): a sender's seek request, with the target position in milliseconds (null when the sender gave none).
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.RequestData;
import org.json.JSONObject;

public class SeekRequestData implements RequestData {
    private final long requestId;
    private final JSONObject customData;
    private final Long currentTime;

    public SeekRequestData(long requestId, JSONObject customData, Long currentTime) {
        this.requestId = requestId;
        this.customData = customData;
        this.currentTime = currentTime;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public JSONObject getCustomData() {
        return customData;
    }

    public Long getCurrentTime() {
        return currentTime;
    }
}
