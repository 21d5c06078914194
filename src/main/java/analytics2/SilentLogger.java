package analytics2;

import stats.Stat;

/**
 * Singleton Stat subclass with no behavior of its own; all callers share the single instance.
 */
public final class SilentLogger extends Stat {
    public static final SilentLogger instance = new SilentLogger();
}
