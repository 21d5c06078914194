/*
 * Adds product details, then series and episode fields, to a stats event; a nullable episode is
 * passed on as is.
 */
package analytics2

import app.dispatch6.MediaUtils
import app.model.EkInfo
import app.model.Episode
import stats.StatEvent

class ProductInfoLogger(
	private val info: EkInfo,
	private val episode: Episode?,
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		ProductDetailsLogger.logProductDetails(event, info)
		MediaUtils.fillSeriesAndEpisode(event, info, episode)
	}
}
