package analytics2

import stats.Stat

/** The player's analytics events. */
object PlayerAnalytics : Stat()
