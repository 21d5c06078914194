package analytics2;

import stats.Stat;

/**
 * Shared single instance; callers reach this stat through INSTANCE.
 */
public final class SearchEvent extends Stat {
   public static final SearchEvent INSTANCE = new SearchEvent();
}
