package analytics2;

import stats.Stat;

public final class QuietLogger extends Stat {
    /**
     * The shared single instance. It adds nothing beyond Stat.
     */
    public static final QuietLogger instance = new QuietLogger();
}
