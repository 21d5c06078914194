package app.events;

import app.requests.Request2;

import app.callbacks.ResponseCallback;

/**
 * Receives status updates as key and value strings, and dispatches requests with a callback.
 */
public interface StatusListener {

    void onStatus(String key, String value);
    void dispatch(Request2 request2, ResponseCallback callback);
}
