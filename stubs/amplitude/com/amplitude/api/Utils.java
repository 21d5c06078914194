// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk, not served by the registries here): its string helper.
package com.amplitude.api;

public class Utils {
    public static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }
}
