/*
 * Adds shared product details to a stats event; a null info leaves it unchanged.
 */
package analytics2

import app.model.EkInfo
import stats.StatEvent

class ProductDetailsLogJob(
	private val info: EkInfo?
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		ProductDetailsLogger.logProductDetails(event, info)
	}
}
