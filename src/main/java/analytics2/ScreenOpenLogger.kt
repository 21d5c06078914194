/*
 * Adds product details, skipped for null info, and always sets open_from to Ек.
 */
package analytics2

import app.model.EkInfo
import stats.StatEvent

class ScreenOpenLogger(
	private val info: EkInfo?,
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		ProductDetailsLogger.logProductDetails(event, info)
		event.put("Ек", "open_from")
	}
}
