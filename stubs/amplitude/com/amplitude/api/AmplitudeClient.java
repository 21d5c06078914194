// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk, not served by the registries here): the client's
// public calls the app makes. It uploads nothing: events and identifies are kept in memory (loggedEvents) and logged.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeClient {
    private static final String TAG = "AmplitudeClient";

    protected String instanceName;
    protected Context context;
    protected String apiKey;
    protected String userId;
    protected String deviceId;
    private final List<JSONObject> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    public AmplitudeClient(String instance) {
        this.instanceName = instance;
    }

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        if (context == null || Utils.isEmptyString(apiKey)) {
            Log.e(TAG, "Argument context or apiKey cannot be null or blank in initialize()");
            return this;
        }
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
        if (deviceId == null) deviceId = UUID.randomUUID().toString() + "R";
        return this;
    }

    /**
     * Returns without registering anything, where the Amplitude SDK registers activity lifecycle
     * callbacks on app so that sessions follow the foreground.
     */
    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    protected synchronized boolean contextAndApiKeySet(String methodName) {
        if (context == null || Utils.isEmptyString(apiKey)) {
            Log.e(TAG, "context and apiKey cannot be null or blank, call initialize() before " + methodName);
            return false;
        }
        return true;
    }

    public AmplitudeClient setUserId(String userId) {
        if (contextAndApiKeySet("setUserId()")) this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void regenerateDeviceId() {
        if (contextAndApiKeySet("regenerateDeviceId()")) deviceId = UUID.randomUUID().toString() + "R";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void identify(Identify identify) {
        if (identify == null || identify.userPropertiesOperations.length() == 0) return;
        if (contextAndApiKeySet("identify()")) record("$identify", null, identify.userPropertiesOperations, System.currentTimeMillis());
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        logEvent(eventType, eventProperties, null, System.currentTimeMillis(), false);
    }

    public void logEvent(String eventType, JSONObject eventProperties, JSONObject groups, long timestamp, boolean outOfSession) {
        if (Utils.isEmptyString(eventType)) {
            Log.e(TAG, "Argument eventType cannot be null or blank in logEvent()");
            return;
        }
        // groups and outOfSession are dropped in this stub, while the Amplitude SDK adds the
        // groups to the event and keeps an out-of-session event out of the current session.
        if (contextAndApiKeySet("logEvent()")) record(eventType, eventProperties, null, timestamp);
    }

    /** Stand-in only: the events and identifies this client took, oldest first. */
    public List<JSONObject> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    private void record(String eventType, JSONObject properties, JSONObject userProperties, long timestamp) {
        JSONObject event = new JSONObject();
        try {
            event.put("event_type", eventType);
            event.put("timestamp", timestamp);
            event.put("user_id", userId == null ? JSONObject.NULL : userId);
            event.put("device_id", deviceId);
            event.put("event_properties", properties == null ? new JSONObject() : new JSONObject(properties.toString()));
            event.put("user_properties", userProperties == null ? new JSONObject() : new JSONObject(userProperties.toString()));
        } catch (JSONException e) {
            Log.e(TAG, "can't record event " + eventType, e);
            return;
        }
        loggedEvents.add(event);
        Log.d(TAG, "not sent (stand-in): " + event);
    }
}
