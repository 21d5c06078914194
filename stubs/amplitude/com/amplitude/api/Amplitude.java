// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk, not served by the registries here): the instances by name.
package com.amplitude.api;

import java.util.HashMap;
import java.util.Map;

public class Amplitude {
    private static final Map<String, AmplitudeClient> instances = new HashMap<>();

    public static AmplitudeClient getInstance() {
        return getInstance(null);
    }

    public static synchronized AmplitudeClient getInstance(String instance) {
        String name = Utils.isEmptyString(instance) ? "$default_instance" : instance.toLowerCase();
        AmplitudeClient client = instances.get(name);
        if (client == null) {
            client = new AmplitudeClient(name);
            instances.put(name, client);
        }
        return client;
    }
}
