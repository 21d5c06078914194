/*
 * Precomputes an eased output for every x from 0 to 1 in steps of 0.01 when the class loads, then
 * answers queries by straight-line interpolation between neighbouring entries. solve reads only
 * SAMPLE_TABLE, so each lookup relies on the static block having filled all 101 slots.
 */
package animation.math;

import app.adapters.FloatUtils;

public abstract class EasingTable {
    /**
     * Slot i holds the eased output for x = i/100, and slot 100 is pinned to 1.
     */
    public static final float[] SAMPLE_TABLE = new float[101];

    // Samples a cubic Bezier easing curve at 100 evenly spaced x positions, solving for t by bisection.
    static {
        float[] fArr = new float[101];
        float f = 0.0f;
        float f1 = 0.0f;
        for (int i = 0; i < 100; i++) {
            float f2 = (float) i / 100;
            float f3 = 1.0f;
            float f4;
            float f5;
            float f6;
            float f7;
            while (true) {
                // The lower bound f carries over from the previous sample, which works because
                // x(t) rises with t, so each new solution lies at or above the last one.
                f4 = ((f3 - f) / 2.0f) + f;
                f5 = 1.0f - f4;
                f6 = f4 * 3.0f * f5;
                f7 = f4 * f4 * f4;
                // x(t) = 3t(1-t)^2*0.175 + 3t^2(1-t)*0.35 + t^3; bisection halves [f, f3] until
                // x(t) is within 1e-5 of the sample x.
                float f8 = (((f4 * 0.35000002f) + (f5 * 0.175f)) * f6) + f7;
                if (Math.abs(f8 - f2) < 1.0E-5d) {
                    break;
                }
                if (f8 > f2) {
                    f3 = f4;
                } else {
                    f = f4;
                }
            }
            // Evaluates the y polynomial, with control values 0.5 and 1, at the t just solved.
            SAMPLE_TABLE[i] = (((f5 * 0.5f) + f4) * f6) + f7;
            float f8 = 1.0f;
            float f9;
            float f10;
            float f11;
            float f12;
            while (true) {
                f9 = ((f8 - f1) / 2.0f) + f1;
                f10 = 1.0f - f9;
                f11 = f9 * 3.0f * f10;
                f12 = f9 * f9 * f9;
                float f13 = (((f10 * 0.5f) + f9) * f11) + f12;
                if (Math.abs(f13 - f2) < 1.0E-5d) {
                    break;
                }
                if (f13 > f2) {
                    f8 = f9;
                } else {
                    f1 = f9;
                }
            }
            fArr[i] = (((f9 * 0.35000002f) + (f10 * 0.175f)) * f11) + f12;
        }
        fArr[100] = 1.0f;
        SAMPLE_TABLE[100] = 1.0f;
    }

    // Interpolates the sampled curve; returns its value and slope at the clamped amount.
    public static EasingCurve solve(float amount) {
        float f3 = 0.0f;
        float f = 1.0f;
        float fJ = FloatUtils.clamp(amount, 0.0f, 1.0f);
        float steps = 100;
        // For amount 0.257, i = 25 and the result is SAMPLE_TABLE[25] plus 0.007 times the slope
        // to slot 26. Amount 1 gives i = 100 and returns value 1 with slope 0.
        int i = (int) (steps * fJ);
        if (i < 100) {
            float f2 = i / steps;
            int i2 = i + 1;
            float[] fArr = SAMPLE_TABLE;
            float f4 = fArr[i];
            // The denominator is 0.01, so the slope is about 100 times the difference between
            // neighbouring entries.
            f3 = (fArr[i2] - f4) / ((i2 / steps) - f2);
            f = MathUtils.lerp(fJ, f2, f3, f4);
        }
        return new EasingCurve(f, f3);
    }
}
