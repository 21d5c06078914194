/*
 * Adds product details to a stats event, then the given season number under номер_сезона.
 */
package analytics2

import app.model.EkInfo
import stats.StatEvent

class SeasonNumberLogger(
	private val info: EkInfo,
	private val seasonNumber: Int
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		ProductDetailsLogger.logProductDetails(event, info)
		event.put(seasonNumber, "номер_сезона")
	}
}
