package analytics2;

import stats.Stat;

/**
 * Shared single instance; callers reach this stat through INSTANCE.
 */
public final class PlayerCloseEvent extends Stat {
   public static final PlayerCloseEvent INSTANCE = new PlayerCloseEvent();
}
