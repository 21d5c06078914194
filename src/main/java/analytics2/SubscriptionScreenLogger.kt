package analytics2

import app.layout.LayoutMode
import app.model.Goods
import stats.StatEvent

/**
 * Logs a subscription screen open with subscription and common layout details.
 */
class SubscriptionScreenLogger(
	private val subscription: Goods
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		LayoutMode.fillSubscriptionDetails(event, subscription)
		LayoutMode.fillCommonDetails(event)

		// open_from is set after both fill calls.
		event.put("Подписка", "open_from")
	}
}
