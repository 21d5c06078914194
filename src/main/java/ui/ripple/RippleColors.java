/*
 * Static helpers for ripple color lists and for checking whether a view state set is both enabled
 * and interactive.
 */
package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import io.sentry.android.core.t_2;

public abstract class RippleColors {
    public static final int[] enabledPressedStates =
            new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleColors.class.getSimpleName();

    /**
     * Null yields a fully transparent list; non-null input is returned as is, after a call to
     * t_2.s with TAG on API 27 or lower when the default color is transparent but the
     * enabled-pressed color is not.
     */
    public static ColorStateList sanitizeColor(ColorStateList color) {
        if (color != null) {
            if (Build.VERSION.SDK_INT <= 27
                    && Color.alpha(color.getDefaultColor()) == 0
                    && Color.alpha(color.getColorForState(enabledPressedStates, 0)) != 0) {
                t_2.s(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return color;
        } else {
            return ColorStateList.valueOf(0);
        }
    }

    /**
     * True only for enabled plus focused, pressed or hovered: {enabled, pressed} gives true, while
     * {pressed} alone or an empty array gives false.
     */
    public static boolean hasInteractiveState(int[] stateSet) {
        boolean enabled, interactive;
        enabled = interactive = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
