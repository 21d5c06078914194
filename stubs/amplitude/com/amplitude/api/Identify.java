// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk, not served by the registries here): user property
// operations ($set, $setOnce) for AmplitudeClient.identify.
package com.amplitude.api;

import android.util.Log;
import org.json.JSONException;
import org.json.JSONObject;

public class Identify {
    protected JSONObject userPropertiesOperations = new JSONObject();

    public Identify set(String property, Object value) {
        addToUserProperties("$set", property, value);
        return this;
    }

    public Identify setOnce(String property, Object value) {
        addToUserProperties("$setOnce", property, value);
        return this;
    }

    /**
     * The Amplitude SDK skips a property that an earlier operation of the same Identify already
     * used; this stub adds it anyway.
     */
    private void addToUserProperties(String operation, String property, Object value) {
        if (Utils.isEmptyString(property) || value == null) {
            Log.w("Identify", "Attempting to perform operation " + operation + " with a null or empty property or value, ignoring");
            return;
        }
        try {
            if (!userPropertiesOperations.has(operation)) userPropertiesOperations.put(operation, new JSONObject());
            userPropertiesOperations.getJSONObject(operation).put(property, value);
        } catch (JSONException e) {
            Log.e("Identify", e.toString());
        }
    }
}
