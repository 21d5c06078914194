/*
 * Static helpers for Android audio focus and notifications. They release a focus request through
 * the given AudioManager, and create AudioFocusRequest builders either from a focus-gain constant
 * or by copying an existing request. They also create a low-importance notification channel and
 * return a fixed thirty-minute timeout.
 */
package app.audio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.time.Duration;

public abstract class AudioFocusHelper {

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }

    public static Duration defaultTimeout() {
        return Duration.ofMinutes(30);
    }

    public static NotificationChannel createDownloadChannel(String channelName) {
        // The channel ID is a fixed literal, so every call yields a channel with the same ID; only
        // the user-visible name changes between calls.
        return new NotificationChannel("download_channel", channelName, NotificationManager.IMPORTANCE_LOW);
    }

    public static AudioFocusRequest.Builder createFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder createFocusBuilderFrom(AudioFocusRequest original) {
        return new AudioFocusRequest.Builder(original);
    }

    public static void reset() {}

    public static void clearState() {}
}
