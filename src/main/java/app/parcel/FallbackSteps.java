package app.parcel;

import app.util.ArrayFactory;

/**
 * Same layout as DefaultSteps: sized by ArrayFactory.values(1), only index 0 set.
 */
public abstract class FallbackSteps {
    public static final int[] steps;

    static {
        // One slot per value; the first one maps to 1
        int[] values = new int[ArrayFactory.values(1).length];
        // Throws during class initialization if ArrayFactory.values(1) returns an empty array.
        values[0] = 1;
        steps = values;
    }
}
