package analytics2;

import stats.Stat;

/**
 * Shared single instance; callers reach this stat through INSTANCE.
 */
public final class ScreenViewEvent extends Stat {
   public static final ScreenViewEvent INSTANCE = new ScreenViewEvent();
}
