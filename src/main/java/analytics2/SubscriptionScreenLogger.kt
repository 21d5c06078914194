package analytics2

import app.model.Goods
import layout.LayoutMode
import stats.StatEvent

/**
 * Logs a subscription screen open with the subscription details.
 */
class SubscriptionScreenLogger(
	private val subscription: Goods
) : suspend (StatEvent) -> Unit {

	override suspend operator fun invoke(event: StatEvent) {
		LayoutMode.forward(event, subscription)

		// open_from is set after the subscription fields.
		event.put("Подписка", "open_from")
	}
}
