/*
 * Builds an int table sized to the number of PlaybackMode values, with slot 0 set to 1 and the
 * rest left 0.
 */
package app.playback;

import app.model.PlaybackMode;

public abstract class ModeSwitchMapHolder {
    public static final int[] $SwitchMap$app$model$PlaybackMode;

    static {
        int[] iArr = new int[PlaybackMode.values().length];
        // If PREVIEW is absent at runtime, NoSuchFieldError is swallowed and the table stays all
        // zero.
        try {
            PlaybackMode mode = PlaybackMode.PREVIEW;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$model$PlaybackMode = iArr;
    }
}
