package analytics

/**
 * The live-TV audience counter that the player starts, named as the player calls it: the channel's
 * counter category, counter id, account and tmsec.
 */
interface TvAnalyticsService {
  fun startAnalytics(catId: Int?, vcId: Int?, account: String?, tmsec: String?)
}
