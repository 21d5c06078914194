/*
 * Adds product details to a stats event, then the given screen name under
 * экран_с_которого_перешли.
 */
package analytics2

import app.model.EkInfo
import stats.StatEvent

class ScreenLeaveLogger(
	private val info: EkInfo,
	private val screenName: String?,
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		ProductDetailsLogger.logProductDetails(event, info)
		event.put(screenName, "экран_с_которого_перешли")
	}
}
