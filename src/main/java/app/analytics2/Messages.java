/*
 * Holds one shared Messages object, created once when the class is initialized.
 */
package app.analytics2;

import stats.Stat;

public final class Messages extends Stat {
    public static final Messages instance;

    static {
        instance = new Messages();
    }
}
