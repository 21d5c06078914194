package analytics2;

import stats.Stat;

/**
 * Singleton Stat subclass with no behavior of its own; callers share the single instance.
 */
public final class MutedLogger extends Stat {
    public static final MutedLogger instance = new MutedLogger();
}
