/*
 * Two regions with integer codes 1 and 2 that print as lowercase two-letter strings.
 */
package app.parcel;

import app.errors.IllegalStateError;

public enum Region {
    RU(1),
    US(2);

    public final int code;

    Region(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        // Maps by ordinal: 0 gives "ru" and 1 gives "us". A constant added later would reach the
        // IllegalStateError branch until it gets a case here.
        int ordinal = ordinal();
        String result;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new IllegalStateError(15);
            }
            result = "us";
        } else {
            result = "ru";
        }
        return result;
    }
}
