package analytics2;

import stats.Stat;

/**
 * Shared single instance; callers reach this stat through INSTANCE.
 */
public final class StartupEvent extends Stat {
   public static final StartupEvent INSTANCE = new StartupEvent();
}
