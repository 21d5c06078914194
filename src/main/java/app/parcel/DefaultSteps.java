package app.parcel;

import app.util.ArrayFactory;

/**
 * Table length comes from ArrayFactory.values(1); slots after the first keep Java's default 0.
 */
public abstract class DefaultSteps {
    public static final int[] steps;

    static {
        // One slot per value; the first one maps to 1
        int[] values = new int[ArrayFactory.values(1).length];
        // An empty values(1) array makes this index throw and fails class initialization.
        values[0] = 1;
        steps = values;
    }
}
